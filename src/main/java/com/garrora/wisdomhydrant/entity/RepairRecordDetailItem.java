/*
 * Holds an outer result/msg pair and one DataBean of four strings plus a list of strings named
 * pics.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class RepairRecordDetailItem {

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

    /**
     * Every field is a single string except pics, which carries only strings and no per-picture
     * structure.
     */
    public static class DataBean {

        private String coverAddr;
        private String dealResult;
        /**
         * The list is kept and returned by reference, not copied, so adding to the list returned
         * by getPics changes this bean; it is null, not empty, until setPics is called.
         */
        private List<String> pics;
        private String remark;
        private String userName;

        public String getCoverAddr() {
            return coverAddr;
        }

        public void setCoverAddr(String coverAddr) {
            this.coverAddr = coverAddr;
        }

        public String getDealResult() {
            return dealResult;
        }

        public void setDealResult(String dealResult) {
            this.dealResult = dealResult;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
