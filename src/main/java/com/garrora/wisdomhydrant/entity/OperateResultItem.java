/*
 * Holds the reply to an operation request: a success flag and a message, plus an IdentityBean with
 * the device's identity flags and state. Every member is a plain field behind a getter and setter.
 * success is a primitive boolean, so it reads false until it is set.
 */
package com.garrora.wisdomhydrant.entity;

public class OperateResultItem {

    /**
     * identity : {"cityDevice":true,"deviceState":"","limit":true,"mainDevice":true,"state":0}
     * message :
     * success : true
     */

    private IdentityBean identity;
    private String message;
    private boolean success;

    public IdentityBean getIdentity() {
        return identity;
    }

    public void setIdentity(IdentityBean identity) {
        this.identity = identity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Device identity flags. The three booleans read false and state reads 0 when unset.
     * deviceState is a separate String field, so the int state and the text deviceState can
     * disagree.
     */
    public static class IdentityBean {
        /**
         * cityDevice : true
         * deviceState :
         * limit : true
         * mainDevice : true
         * state : 0
         */

        private boolean cityDevice;
        private String deviceState;
        private boolean limit;
        private boolean mainDevice;
        private int state;

        public boolean isCityDevice() {
            return cityDevice;
        }

        public void setCityDevice(boolean cityDevice) {
            this.cityDevice = cityDevice;
        }

        public String getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(String deviceState) {
            this.deviceState = deviceState;
        }

        public boolean isLimit() {
            return limit;
        }

        public void setLimit(boolean limit) {
            this.limit = limit;
        }

        public boolean isMainDevice() {
            return mainDevice;
        }

        public void setMainDevice(boolean mainDevice) {
            this.mainDevice = mainDevice;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
