/*
 * Holds result and msg strings and a list of DataBean entries, each pairing a Date heartTime with
 * a float inclinationAngle. Nothing here sorts, filters or checks the entries.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.Date;
import java.util.List;

public class AngleHistory {

    private List<DataBean> data;
    private String msg;
    private String result;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class DataBean {

        /**
         * getHeartTime returns the stored mutable Date itself rather than a copy, so changing it
         * changes this entry.
         */
        private Date heartTime;
        /**
         * A float keeps about seven significant digits, so 12.3456789 passed to the setter reads
         * back as roughly 12.345679.
         */
        private float inclinationAngle;

        public Date getHeartTime() {
            return heartTime;
        }

        public void setHeartTime(Date heartTime) {
            this.heartTime = heartTime;
        }

        public float getInclinationAngle() {
            return inclinationAngle;
        }

        public void setInclinationAngle(float inclinationAngle) {
            this.inclinationAngle = inclinationAngle;
        }
    }
}
