/*
 * Nests a DataBean holding an int pages value and a list of ListBean rows; each row pairs a
 * CountBean with one int alarmCount and a FirehydrantBean of three strings. Reading a row's count
 * goes through getCount() and then getAlarmCount(). getCount() returns null until setCount runs,
 * so the second call would then throw NullPointerException. Unlike most response holders in this
 * package, it has no result or msg field.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class AlarmBizBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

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
             * count and firehydrant are set separately; setting one leaves the other null.
             */
            private CountBean count;
            private FirehydrantBean firehydrant;

            public CountBean getCount() {
                return count;
            }

            public void setCount(CountBean count) {
                this.count = count;
            }

            public FirehydrantBean getFirehydrant() {
                return firehydrant;
            }

            public void setFirehydrant(FirehydrantBean firehydrant) {
                this.firehydrant = firehydrant;
            }

            /**
             * Wrapping the int in its own object means a row with no CountBean returns null from
             * getCount(), which differs from a CountBean whose alarmCount is 0.
             */
            public static class CountBean {

                private int alarmCount;

                public int getAlarmCount() {
                    return alarmCount;
                }

                public void setAlarmCount(int alarmCount) {
                    this.alarmCount = alarmCount;
                }
            }

            /**
             * A separate type from AlarmItem.DataBean.ListBean.FirehydrantBean despite the shared
             * name, so an instance of one cannot be assigned to the other.
             */
            public static class FirehydrantBean {

                private String addr;
                private String firehydrantNo;
                /**
                 * Kept as a String, unlike the Date startTime in AlarmItem, so any date handling
                 * must parse it first.
                 */
                private String updateTime;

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

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
            }
        }
    }
}
