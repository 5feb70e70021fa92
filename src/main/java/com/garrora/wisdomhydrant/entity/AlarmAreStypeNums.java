/*
 * Carries a result string and a list of DataBean entries, each pairing an int alarmBizID with an
 * int alarmCount; nothing here computes, sorts or checks those numbers.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class AlarmAreStypeNums {

    /**
     * setData keeps the caller's list reference without copying, so later changes to that list
     * show through getData; it is null until set.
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
         * Both ints default to 0, so an entry never given a value reads the same as one set to 0.
         */
        private int alarmBizID;
        private int alarmCount;

        public int getAlarmBizID() {
            return alarmBizID;
        }

        public void setAlarmBizID(int alarmBizID) {
            this.alarmBizID = alarmBizID;
        }

        public int getAlarmCount() {
            return alarmCount;
        }

        public void setAlarmCount(int alarmCount) {
            this.alarmCount = alarmCount;
        }
    }
}
