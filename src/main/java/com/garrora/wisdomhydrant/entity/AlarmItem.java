/*
 * Models a paged response: result and msg strings plus a DataBean that holds int pages and total
 * values and a list of ListBean rows. Each row carries its own recID, state, unit and value
 * strings and a Date startTime. It also links to three nested beans: AlarmBizBean with bizName and
 * an int grade, CoverHeartBean with an int signalIntensity, and FirehydrantBean. FirehydrantBean
 * in turn holds a FirehydrantPicBean of five strings. Every class only stores and returns what its
 * setters receive; no field is derived or validated.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.Date;
import java.util.List;

public class AlarmItem {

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
     * Static nested, so a DataBean, and likewise each deeper bean, can be created with new without
     * an enclosing AlarmItem.
     */
    public static class DataBean {

        private List<ListBean> list;
        private int pages;
        /**
         * total and pages are independent ints; nothing here derives either from the other or from
         * list.size(), so they need not agree.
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

        public static class ListBean {

            /**
             * The type named here is the nested AlarmItem.DataBean.ListBean.AlarmBizBean, which
             * shadows the top-level AlarmBizBean class of the same package. The two are unrelated,
             * so an object of one cannot be passed where the other is expected.
             */
            private AlarmBizBean alarmBiz;
            private CoverHeartBean coverHeart;
            private FirehydrantBean firehydrant;
            private String recID;
            /**
             * java.util.Date is mutable and getStartTime hands back the stored instance itself, so
             * calling setTime on the result changes this row.
             */
            private Date startTime;
            /**
             * Free text; no set of allowed values is enforced here.
             */
            private String state;
            private String unit;
            /**
             * value and unit are plain strings; using value as a number needs parsing, for example
             * with Double.parseDouble, which throws NumberFormatException on text such as "n/a".
             */
            private String value;

            public AlarmBizBean getAlarmBiz() {
                return alarmBiz;
            }

            public void setAlarmBiz(AlarmBizBean alarmBiz) {
                this.alarmBiz = alarmBiz;
            }

            public CoverHeartBean getCoverHeart() {
                return coverHeart;
            }

            public void setCoverHeart(CoverHeartBean coverHeart) {
                this.coverHeart = coverHeart;
            }

            public FirehydrantBean getFirehydrant() {
                return firehydrant;
            }

            public void setFirehydrant(FirehydrantBean firehydrant) {
                this.firehydrant = firehydrant;
            }

            public String getRecID() {
                return recID;
            }

            public void setRecID(String recID) {
                this.recID = recID;
            }

            public Date getStartTime() {
                return startTime;
            }

            public void setStartTime(Date startTime) {
                this.startTime = startTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * bizName is null until set. grade reads 0 when unset, indistinguishable from an
             * explicit grade of 0.
             */
            public static class AlarmBizBean {

                private String bizName;
                private int grade;

                public String getBizName() {
                    return bizName;
                }

                public void setBizName(String bizName) {
                    this.bizName = bizName;
                }

                public int getGrade() {
                    return grade;
                }

                public void setGrade(int grade) {
                    this.grade = grade;
                }
            }

            /**
             * Wraps only signalIntensity; a row whose coverHeart was never set returns null from
             * getCoverHeart, so check for null before reading the int.
             */
            public static class CoverHeartBean {

                private int signalIntensity;

                public int getSignalIntensity() {
                    return signalIntensity;
                }

                public void setSignalIntensity(int signalIntensity) {
                    this.signalIntensity = signalIntensity;
                }
            }

            /**
             * Not the same type as AlarmBizBean.DataBean.ListBean.FirehydrantBean despite the
             * name; this one has eight fields, among them two ids, three doubles and a nested
             * FirehydrantPicBean.
             */
            public static class FirehydrantBean {

                private String addr;
                private String coName;
                /**
                 * distance, pointX and pointY are doubles defaulting to 0.0, so an unset value
                 * reads as 0.0 rather than as missing.
                 */
                private double distance;
                /**
                 * firehydrantID is an int and firehydrantNo a String; both are kept, and neither
                 * is derived from the other.
                 */
                private int firehydrantID;
                private String firehydrantNo;
                /**
                 * Null until setFirehydrantPic runs, so reading any of its strings needs a null
                 * check on this reference first.
                 */
                private FirehydrantPicBean firehydrantPic;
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
                 * Five independent strings, each null until its own setter runs; setting one does
                 * not touch the others. It is a different type from the FirehydrantPicBean classes
                 * in CheckDeviceItem and DeviceListItem even though the fields match.
                 */
                public static class FirehydrantPicBean {

                    private String cover;
                    private String firehydrant;
                    private String manometer;
                    private String panorama;
                    /**
                     * The accessors getTalbeWell and setTalbeWell follow this field's spelling, so
                     * code reaching it must use that spelling.
                     */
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
            }
        }
    }
}
