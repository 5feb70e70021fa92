/*
 * Holds an outer result/msg pair and a DataBean that wraps an InspectionOrderBean carrying one
 * inspectionNo string.
 */
package com.garrora.wisdomhydrant.entity;

public class StartAutoCheckEntity {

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
         * Reaching inspectionNo goes through getData().getInspectionOrder().getInspectionNo();
         * either outer object is null when never set, so each step needs a null check.
         */
        private InspectionOrderBean inspectionOrder;

        public InspectionOrderBean getInspectionOrder() {
            return inspectionOrder;
        }

        public void setInspectionOrder(InspectionOrderBean inspectionOrder) {
            this.inspectionOrder = inspectionOrder;
        }

        public static class InspectionOrderBean {

            private String inspectionNo;

            public String getInspectionNo() {
                return inspectionNo;
            }

            public void setInspectionNo(String inspectionNo) {
                this.inspectionNo = inspectionNo;
            }
        }
    }
}
