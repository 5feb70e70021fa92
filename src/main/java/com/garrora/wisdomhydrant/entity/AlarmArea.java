/*
 * Wraps a result string and one DataBean that holds a list of ListBean rows and an int pages
 * value; each row ties an areaID and areaName string to an int alarmCount. The classes only store
 * and return values, with no check between the list and pages.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class AlarmArea {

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

        private List<ListBean> list;
        /**
         * Defaults to 0 when never set; nothing here keeps it in step with list.size().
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

            private int alarmCount;
            /**
             * areaID is a String, so comparing two rows' ids needs equals, since == compares
             * references.
             */
            private String areaID;
            private String areaName;

            public int getAlarmCount() {
                return alarmCount;
            }

            public void setAlarmCount(int alarmCount) {
                this.alarmCount = alarmCount;
            }

            public String getAreaID() {
                return areaID;
            }

            public void setAreaID(String areaID) {
                this.areaID = areaID;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }
    }
}
