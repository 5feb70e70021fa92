/*
 * Carries result and msg strings and a DataBean with an int pages value and a list of ListBean
 * rows. Each row holds addr, coName and firehydrantNo strings, an int firehydrantID and three
 * doubles. It also holds a FirehydrantPicBean of five strings and an InspectionRecordBean with
 * inspectionTime and result strings. Unlike AlarmItem, these fields sit directly on the row
 * instead of inside a separate FirehydrantBean. Every member only stores and returns what it is
 * given.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class CheckDeviceItem {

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
         * setList stores the reference without copying, so the caller and this bean share one
         * list.
         */
        private List<ListBean> list;
        /**
         * There is no total field here, unlike AlarmItem and DeviceListItem, so only pages is
         * available.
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

            private String addr;
            private String coName;
            /**
             * Defaults to 0.0 until set, so a row never given a distance cannot be told apart from
             * one at 0.0.
             */
            private double distance;
            /**
             * An int defaulting to 0, kept apart from the String firehydrantNo; nothing links the
             * two.
             */
            private int firehydrantID;
            private String firehydrantNo;
            private FirehydrantPicBean firehydrantPic;
            /**
             * Null until set, so calling getInspectionRecord().getResult() on a row that has none
             * throws NullPointerException.
             */
            private InspectionRecordBean inspectionRecord;
            private double pointX;
            private double pointY;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getCoName() {
                return coName;
            }

            public void setCoName(String coName) {
                this.coName = coName;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public int getFirehydrantID() {
                return firehydrantID;
            }

            public void setFirehydrantID(int firehydrantID) {
                this.firehydrantID = firehydrantID;
            }

            public String getFirehydrantNo() {
                return firehydrantNo;
            }

            public void setFirehydrantNo(String firehydrantNo) {
                this.firehydrantNo = firehydrantNo;
            }

            public FirehydrantPicBean getFirehydrantPic() {
                return firehydrantPic;
            }

            public void setFirehydrantPic(FirehydrantPicBean firehydrantPic) {
                this.firehydrantPic = firehydrantPic;
            }

            public InspectionRecordBean getInspectionRecord() {
                return inspectionRecord;
            }

            public void setInspectionRecord(InspectionRecordBean inspectionRecord) {
                this.inspectionRecord = inspectionRecord;
            }

            public double getPointX() {
                return pointX;
            }

            public void setPointX(double pointX) {
                this.pointX = pointX;
            }

            public double getPointY() {
                return pointY;
            }

            public void setPointY(double pointY) {
                this.pointY = pointY;
            }

            /**
             * Has the same five fields as the FirehydrantPicBean classes in AlarmItem and
             * DeviceListItem, yet it is a separate type. Unlike the DeviceListItem one, it does
             * not implement Serializable.
             */
            public static class FirehydrantPicBean {

                private String cover;
                private String firehydrant;
                private String manometer;
                private String panorama;
                private String talbeWell;

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public String getFirehydrant() {
                    return firehydrant;
                }

                public void setFirehydrant(String firehydrant) {
                    this.firehydrant = firehydrant;
                }

                public String getManometer() {
                    return manometer;
                }

                public void setManometer(String manometer) {
                    this.manometer = manometer;
                }

                public String getPanorama() {
                    return panorama;
                }

                public void setPanorama(String panorama) {
                    this.panorama = panorama;
                }

                public String getTalbeWell() {
                    return talbeWell;
                }

                public void setTalbeWell(String talbeWell) {
                    this.talbeWell = talbeWell;
                }
            }

            /**
             * Its result field is unrelated to the top-level CheckDeviceItem result; each belongs
             * to its own object.
             */
            public static class InspectionRecordBean {

                /**
                 * A String, so sorting rows by it with String.compareTo compares characters, not
                 * times: "9" orders after "10".
                 */
                private String inspectionTime;
                private String result;

                public String getInspectionTime() {
                    return inspectionTime;
                }

                public void setInspectionTime(String inspectionTime) {
                    this.inspectionTime = inspectionTime;
                }

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }
            }
        }
    }
}
