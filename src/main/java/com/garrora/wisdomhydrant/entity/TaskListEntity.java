/*
 * Holds an outer result/msg pair around a DataBean with a pages count and a list of ListBean task
 * rows. Each row mixes three int counters with seven strings, including startTime and endTime,
 * which stay strings here. Accessors only read or assign fields; nothing computes or checks one
 * field from another.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class TaskListEntity {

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
         * Stored by reference and null until setList runs; only pages is kept beside it, with no
         * total field.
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

            /**
             * areaLables and userLables are single strings, not lists, so any splitting into parts
             * is left to the reader.
             */
            private String areaLables;
            /**
             * count, inspectionCount and inspectionFaultCount are separate ints with no rule
             * between them here, e.g. inspectionFaultCount 5 beside inspectionCount 3 is kept as
             * set; each reads 0 when never set.
             */
            private int count;
            /**
             * Start and end times are strings, so nothing ensures endTime follows startTime and
             * any comparison of them is textual.
             */
            private String endTime;
            private int inspectionCount;
            private int inspectionFaultCount;
            private String name;
            private String startTime;
            /**
             * state is a free string; no set of allowed values is enforced here.
             */
            private String state;
            private String taskOrderNo;
            private String userLables;

            public String getAreaLables() {
                return areaLables;
            }

            public void setAreaLables(String areaLables) {
                this.areaLables = areaLables;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getInspectionCount() {
                return inspectionCount;
            }

            public void setInspectionCount(int inspectionCount) {
                this.inspectionCount = inspectionCount;
            }

            public int getInspectionFaultCount() {
                return inspectionFaultCount;
            }

            public void setInspectionFaultCount(int inspectionFaultCount) {
                this.inspectionFaultCount = inspectionFaultCount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getTaskOrderNo() {
                return taskOrderNo;
            }

            public void setTaskOrderNo(String taskOrderNo) {
                this.taskOrderNo = taskOrderNo;
            }

            public String getUserLables() {
                return userLables;
            }

            public void setUserLables(String userLables) {
                this.userLables = userLables;
            }
        }
    }
}
