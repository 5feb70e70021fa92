/*
 * Holds one DataBean of four int counters; the outer class has no result or msg field.
 */
package com.garrora.wisdomhydrant.entity;

public class DeviceCountItem {

    /**
     * Null until setData runs, so getData().getCount() on a fresh instance throws
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each counter defaults to 0 and is set on its own. Nothing ties count to the other three,
         * so a caller wanting a sum or a remainder must compute it.
         */
        private int alarmCount;
        private int count;
        private int otherCount;
        private int validCount;

        public int getAlarmCount() {
            return alarmCount;
        }

        public void setAlarmCount(int alarmCount) {
            this.alarmCount = alarmCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getOtherCount() {
            return otherCount;
        }

        public void setOtherCount(int otherCount) {
            this.otherCount = otherCount;
        }

        public int getValidCount() {
            return validCount;
        }

        public void setValidCount(int validCount) {
            this.validCount = validCount;
        }
    }
}
