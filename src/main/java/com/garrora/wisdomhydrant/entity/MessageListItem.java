/*
 * Holds a result string and a DataBean whose list holds ListBean entries of four strings, plus
 * total and pages counts. It has no msg field. All accessors only read or assign fields, so no
 * call order matters.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class MessageListItem {

    private DataBean data;
    private String result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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
         * Kept by reference and null until set; its size is not checked against total or pages,
         * e.g. 20 entries may sit beside total 0 if setTotal is never called.
         */
        private List<ListBean> list;
        private int total;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public static class ListBean {

            /**
             * All four values are strings; time is not parsed here, so any ordering by it is
             * textual and msgType accepts any value.
             */
            private String content;
            private String msgType;
            private String time;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
