/*
 * Holds an outer result/msg pair around a DataBean with a pages count and a list of ListBean log
 * rows, each with a logType string, a userName string and a java.util.Date time.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.Date;
import java.util.List;

public class OperateHistory {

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
         * Stored by reference and null until setList runs; pages reads 0 when never set.
         */
        private List<ListBean> list;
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

            private String logType;
            /**
             * Unlike the string times in sibling holders, this is a mutable Date kept by
             * reference, so editing the Date after setTime changes what getTime returns.
             */
            private Date time;
            private String userName;

            public String getLogType() {
                return logType;
            }

            public void setLogType(String logType) {
                this.logType = logType;
            }

            public Date getTime() {
                return time;
            }

            public void setTime(Date time) {
                this.time = time;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
