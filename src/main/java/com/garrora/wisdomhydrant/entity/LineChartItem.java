/*
 * Holds a result string and a list of DataBean points, each pairing a heartTime string with a
 * pressure double.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class LineChartItem {

    /**
     * Stored and returned by reference, null until setData runs.
     */
    private List<DataBean> data;
    private String result;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class DataBean {

        /**
         * heartTime is a String, so points keep whatever order the list has and nothing here sorts
         * them; pressure is primitive and reads 0.0 when never set.
         */
        private String heartTime;
        private double pressure;

        public String getHeartTime() {
            return heartTime;
        }

        public void setHeartTime(String heartTime) {
            this.heartTime = heartTime;
        }

        public double getPressure() {
            return pressure;
        }

        public void setPressure(double pressure) {
            this.pressure = pressure;
        }
    }
}
