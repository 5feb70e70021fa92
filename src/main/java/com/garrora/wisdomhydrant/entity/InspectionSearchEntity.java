/*
 * Nests an outer result/msg pair around a DataBean, whose list holds ListBean entries that each
 * carry one FirehydrantBean. Its DataBean keeps pages but no total field. Accessors only read or
 * assign fields, so nulls pass through untouched: an entry without a firehydrant returns null from
 * getFirehydrant.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class InspectionSearchEntity {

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
         * Stored by reference, so changes made through getList or the caller's list show up here;
         * null until setList runs.
         */
        private List<ListBean> list;
        /**
         * The only count kept alongside the list; an unset value reads as 0.
         */
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {

            /**
             * coName, inspectionTime and state are plain strings, not dates or enums, so no format
             * or value range is enforced here.
             */
            private String coName;
            /**
             * Held per entry and kept by reference; one FirehydrantBean set on two entries would
             * be shared by both, so editing it through one entry changes the other.
             */
            private FirehydrantBean firehydrant;
            private String inspectionTime;
            private String state;

            public String getCoName() {
                return coName;
            }

            public void setCoName(String coName) {
                this.coName = coName;
            }

            public FirehydrantBean getFirehydrant() {
                return firehydrant;
            }

            public void setFirehydrant(FirehydrantBean firehydrant) {
                this.firehydrant = firehydrant;
            }

            public String getInspectionTime() {
                return inspectionTime;
            }

            public void setInspectionTime(String inspectionTime) {
                this.inspectionTime = inspectionTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public static class FirehydrantBean {

                private String addr;
                private String devModel;
                /**
                 * Primitive, so a missing distance reads 0.0 rather than null.
                 */
                private double distance;
                private String firehydrantNo;

                public String getAddr() {
                    return addr;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                public String getDevModel() {
                    return devModel;
                }

                public void setDevModel(String devModel) {
                    this.devModel = devModel;
                }

                public double getDistance() {
                    return distance;
                }

                public void setDistance(double distance) {
                    this.distance = distance;
                }

                public String getFirehydrantNo() {
                    return firehydrantNo;
                }

                public void setFirehydrantNo(String firehydrantNo) {
                    this.firehydrantNo = firehydrantNo;
                }
            }
        }
    }
}
