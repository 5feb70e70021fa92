/*
 * Holds one DataBean whose list carries ListBean rows of four strings each, alongside pages and
 * total counts. Unlike several sibling holders it has no result or msg field, only data. Every
 * accessor just reads or assigns a field.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class HistoryItem {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored by reference and null until set; nothing ties its size to pages or total, which
         * read 0 when never set.
         */
        private List<ListBean> list;
        private int pages;
        private int total;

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

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean {

            private String addr;
            private String firehydrantNo;
            /**
             * id and time are both kept as String, so any parsing is left to the reader and a
             * comparison on time would be textual.
             */
            private String id;
            private String time;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getFirehydrantNo() {
                return firehydrantNo;
            }

            public void setFirehydrantNo(String firehydrantNo) {
                this.firehydrantNo = firehydrantNo;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
