/*
 * Holds an outer result/msg pair and a DataBean with two lists, firehydrant and repairRecord,
 * whose element classes have the same shape: an int count and a java.util.Date time. The two
 * element types are separate classes, so an element of one list cannot be placed in the other
 * without copying its fields.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.Date;
import java.util.List;

public class LineItem {

    private DataBean data;
    private String msg;
    private String result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
         * The two lists are independent; nothing keeps them the same length or aligns their times,
         * and each is null until its setter runs.
         */
        private List<FirehydrantBean> firehydrant;
        private List<RepairRecordBean> repairRecord;

        public List<FirehydrantBean> getFirehydrant() {
            return firehydrant;
        }

        public void setFirehydrant(List<FirehydrantBean> firehydrant) {
            this.firehydrant = firehydrant;
        }

        public List<RepairRecordBean> getRepairRecord() {
            return repairRecord;
        }

        public void setRepairRecord(List<RepairRecordBean> repairRecord) {
            this.repairRecord = repairRecord;
        }

        public static class FirehydrantBean {

            /**
             * count reads 0 when never set, the same as a real zero.
             */
            private int count;
            /**
             * Date is mutable and stored by reference, so changing the Date object after setTime
             * also changes what getTime returns; the same holds for the other element class.
             */
            private Date time;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public Date getTime() {
                return time;
            }

            public void setTime(Date time) {
                this.time = time;
            }
        }

        public static class RepairRecordBean {

            private int count;
            private Date time;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public Date getTime() {
                return time;
            }

            public void setTime(Date time) {
                this.time = time;
            }
        }
    }
}
