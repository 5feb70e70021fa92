/*
 * Holds a list of DataBean rows, each pairing an int cnt with a msgType string; a row whose cnt
 * was never set reads 0.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class MessageItem {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, so edits made through it change this holder.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int cnt;
        private String msgType;

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }
    }
}
