/*
 * Holds result and msg strings and a DataBean with int pages and total values and a list of
 * ListBean rows. Each row gathers several strings, a list of alarmStates strings, an int
 * firehydrantID, three doubles and three nested beans. CoverBean and HydraulicBean each carry a
 * single no string, and FirehydrantPicBean carries five strings. ListBean and its three nested
 * beans implement Serializable, while DeviceListItem and DataBean do not. So Java serialization
 * can write a row and what it holds, but not the wrapper around it.
 */
package com.garrora.wisdomhydrant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable itself, so passing a DeviceListItem or its DataBean to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
public class DeviceListItem {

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

        private List<ListBean> list;
        private int pages;
        /**
         * total, pages and list.size() are three separate values, and nothing here reconciles
         * them.
         */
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

        /**
         * As a static nested class, ListBean holds no hidden reference to an enclosing DataBean,
         * which lets it be serialized even though DataBean is not Serializable.
         */
        public static class ListBean implements Serializable {

            private String addr;
            /**
             * Declared as List, which does not extend Serializable. Serializing a row works only
             * if the list object stored here is a serializable implementation such as ArrayList;
             * otherwise writeObject throws NotSerializableException. A null list serializes
             * without error.
             */
            private List<String> alarmStates;
            private String coName;
            /**
             * CoverBean and HydraulicBean have the same single field but are distinct types, so
             * one cannot be stored in the other's slot.
             */
            private CoverBean cover;
            /**
             * A String, unlike the Date startTime in AlarmItem, so ordering rows by it compares
             * characters rather than instants.
             */
            private String createTime;
            /**
             * distance, pointX and pointY default to 0.0, so an unset value reads as 0.0 rather
             * than missing.
             */
            private double distance;
            private int firehydrantID;
            private String firehydrantNo;
            private FirehydrantPicBean firehydrantPic;
            private HydraulicBean hydraulic;
            private double pointX;
            private double pointY;
            /**
             * A single String kept apart from alarmStates; nothing here keeps the two consistent.
             */
            private String state;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public List<String> getAlarmStates() {
                return alarmStates;
            }

            public void setAlarmStates(List<String> alarmStates) {
                this.alarmStates = alarmStates;
            }

            public String getCoName() {
                return coName;
            }

            public void setCoName(String coName) {
                this.coName = coName;
            }

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public HydraulicBean getHydraulic() {
                return hydraulic;
            }

            public void setHydraulic(HydraulicBean hydraulic) {
                this.hydraulic = hydraulic;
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

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            /**
             * Must stay Serializable because ListBean holds it in a non-transient field. Without
             * the interface, serializing any row whose cover is set would throw
             * NotSerializableException.
             */
            public static class CoverBean implements Serializable {

                private String no;

                public String getNo() {
                    return no;
                }

                public void setNo(String no) {
                    this.no = no;
                }
            }

            /**
             * Serializable for the same reason as CoverBean. It is still a different type from the
             * FirehydrantPicBean classes in AlarmItem and CheckDeviceItem, which do not implement
             * Serializable.
             */
            public static class FirehydrantPicBean implements Serializable {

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
             * Serializable because ListBean serializes its hydraulic field; its single no string
             * is null until set.
             */
            public static class HydraulicBean implements Serializable {

                private String no;

                public String getNo() {
                    return no;
                }

                public void setNo(String no) {
                    this.no = no;
                }
            }
        }
    }
}
