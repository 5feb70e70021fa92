/*
 * Mirrors a nested answer: result and msg at the top, and data with two parts. loginInfo holds a
 * token and a list of areas, and user holds the account's ids, names, phone and an alarm-push
 * flag. Each class only stores what its setters receive, none checks or copies values, and nested
 * objects stay null until set.
 */
package com.garrora.wisdomhydrant.entity;

import java.util.List;

public class UserItem {

    /**
     * Null until setData runs, so readers must check it before reaching loginInfo or user.
     */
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

        private LoginInfoBean loginInfo;
        private UserBean user;

        public LoginInfoBean getLoginInfo() {
            return loginInfo;
        }

        public void setLoginInfo(LoginInfoBean loginInfo) {
            this.loginInfo = loginInfo;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class LoginInfoBean {

            /**
             * Stored and returned as the same list object, so a change made through getAreas is
             * seen by this bean; it is null, not empty, until setAreas runs.
             */
            private List<AreasBean> areas;
            private String token;

            public List<AreasBean> getAreas() {
                return areas;
            }

            public void setAreas(List<AreasBean> areas) {
                this.areas = areas;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            /**
             * Each area carries only its name.
             */
            public static class AreasBean {

                private String areaName;

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }
            }
        }

        public static class UserBean {

            /**
             * The int ids read as 0 when never set, so 0 cannot tell a real id from a missing one.
             */
            private int depID;
            private String nickName;
            private String phone;
            private int roleID;
            private int userID;
            private String userName;
            /**
             * Reads as false when never set; its getter is named isCanPushAlarm, the JavaBeans
             * form for a boolean property.
             */
            private boolean canPushAlarm;

            public int getDepID() {
                return depID;
            }

            public void setDepID(int depID) {
                this.depID = depID;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getRoleID() {
                return roleID;
            }

            public void setRoleID(int roleID) {
                this.roleID = roleID;
            }

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public boolean isCanPushAlarm() {
                return canPushAlarm;
            }

            public void setCanPushAlarm(boolean canPushAlarm) {
                this.canPushAlarm = canPushAlarm;
            }
        }
    }
}
