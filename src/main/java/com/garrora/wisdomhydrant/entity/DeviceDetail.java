/*
 * Models a nested response as Serializable beans. The top level holds msg and result strings plus
 * one DataBean. That DataBean bundles a FirehydrantBean with two heartbeat-style beans, one for
 * the hydraulic part and one for the cover part. FirehydrantBean in turn nests CoverBean,
 * HydraulicBean and FirehydrantPicBean. Nearly every accessor is a plain get/set with no checks.
 * The exceptions are the two lost-days getters, which map "-1" to fixed text, and the two
 * heartType fields, which start as "normal". Every nested type implements Serializable, because
 * Java serialization of the whole tree fails with NotSerializableException if any reachable
 * field's object is not serializable.
 */
package com.garrora.wisdomhydrant.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing ties result to msg or data inside this class, so a caller must check result itself
 * before trusting data.
 */
public class DeviceDetail implements Serializable {

    /**
     * This field is null until setData runs. getData().getFirehydrant() throws
     * NullPointerException in that case.
     */
    private DataBean data;
    private String msg;
    /**
     * result is a String, not a boolean or enum, so any comparison against it is a string
     * comparison done by the caller.
     */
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
     * This is a container for the three sub-records. Each sub-record can be null on its own, so a
     * caller reading hydraulic heartbeat values must null-check getHydraulicHeart() even when
     * getFirehydrant() is set.
     */
    public static class DataBean implements Serializable {

        /**
         * These field names start with a capital letter, while JavaBeans introspection of the
         * accessors yields the lowercase property names firehydrant, hydraulicHeart and
         * coverHeart. Binding by field and binding by accessor therefore see different names, so
         * rename both sides together or neither.
         */
        private FirehydrantBean Firehydrant;
        private HydraulicHeartBean HydraulicHeart;
        private CoverHeartBean CoverHeart;

        public FirehydrantBean getFirehydrant() {
            return Firehydrant;
        }

        public void setFirehydrant(FirehydrantBean Firehydrant) {
            this.Firehydrant = Firehydrant;
        }

        public HydraulicHeartBean getHydraulicHeart() {
            return HydraulicHeart;
        }

        public void setHydraulicHeart(HydraulicHeartBean HydraulicHeart) {
            this.HydraulicHeart = HydraulicHeart;
        }

        public CoverHeartBean getCoverHeart() {
            return CoverHeart;
        }

        public void setCoverHeart(CoverHeartBean CoverHeart) {
            this.CoverHeart = CoverHeart;
        }

        /**
         * This is the main device record, a flat mix of strings, ints, doubles and two lists, with
         * three nested beans for cover, hydraulic part and pictures. Apart from the two lost-days
         * getters, what goes in through a setter comes back out unchanged.
         */
        public static class FirehydrantBean implements Serializable{

            private String addr;
            private int alarmCount;
            private String areaID;
            private String areaName;
            private int coID;
            private String coName;
            /**
             * This nested bean is separate from the cover heartbeat bean in DataBean. One holds
             * environmentalState, model and no; the other holds sensor readings.
             */
            private CoverBean cover;
            /**
             * Stores the raw value as given. Only getCoverLostDays maps the "-1" case, so code
             * reading the field directly sees "-1".
             */
            private String coverLostDays;
            private String createTime;
            private int createUserID;
            private String createUserName;
            private String createUserPhone;
            /**
             * distance is a double defaulting to 0.0, so an unset distance cannot be told apart
             * from a real zero.
             */
            private double distance;
            private String enableTime;
            private int firehydrantID;
            private String firehydrantNo;
            private FirehydrantPicBean firehydrantPic;
            private String firehydrantType;
            private HydraulicBean hydraulic;
            private String hydraulicLostDays;
            private int lockID;
            private String name;
            private String path;
            private String pathName;
            /**
             * pointX and pointY are plain doubles with no range check. A bean built without them
             * reports 0.0 for both.
             */
            private double pointX;
            private double pointY;
            private String remark;
            private String remoteIP;
            private String state;
            private String updateTime;
            /**
             * The getter returns this exact List reference and the setter stores whatever
             * reference it gets. Changes a caller makes to the returned list therefore change this
             * bean, and the getter returns null if the list was never set.
             */
            private List<String> alarmStates;
            /**
             * userIDs holds IDs as strings, not ints, unlike createUserID and firehydrantID in
             * this same bean.
             */
            private List<String> userIDs;
            private String company;
            private String devModel;

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public int getAlarmCount() {
                return alarmCount;
            }

            public void setAlarmCount(int alarmCount) {
                this.alarmCount = alarmCount;
            }

            public List<String> getAlarmStates() {
                return alarmStates;
            }

            public void setAlarmStates(List<String> alarmStates) {
                this.alarmStates = alarmStates;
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

            public int getCoID() {
                return coID;
            }

            public void setCoID(int coID) {
                this.coID = coID;
            }

            public String getCoName() {
                return coName;
            }

            /**
             * These devModel accessors sit between getCoName and setCoName. Member order has no
             * effect in Java, so they can be moved freely.
             */
            public String getDevModel() {
                return devModel;
            }

            public void setDevModel(String devModel) {
                this.devModel = devModel;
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

            public String getCoverLostDays() {
                // "-1".equals(...) is null-safe because the constant is the receiver. A null field
                // skips this branch and null is returned below. For example, "-1" gives "未失联",
                // while "5" gives "5".
                if("-1".equals(coverLostDays)){
                    return "未失联";
                }

                // Any other value passes through untouched, including "0", an empty string and
                // null.
                return coverLostDays;
            }

            /**
             * The setter does not reverse the mapping. Copying through getCoverLostDays into
             * setCoverLostDays turns "-1" into "未失联" for good, so copy the field itself when the
             * raw value matters.
             */
            public void setCoverLostDays(String coverLostDays) {
                this.coverLostDays = coverLostDays;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCreateUserID() {
                return createUserID;
            }

            public void setCreateUserID(int createUserID) {
                this.createUserID = createUserID;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public String getCreateUserPhone() {
                return createUserPhone;
            }

            public void setCreateUserPhone(String createUserPhone) {
                this.createUserPhone = createUserPhone;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public String getEnableTime() {
                return enableTime;
            }

            public void setEnableTime(String enableTime) {
                this.enableTime = enableTime;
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

            public String getFirehydrantType() {
                return firehydrantType;
            }

            public void setFirehydrantType(String firehydrantType) {
                this.firehydrantType = firehydrantType;
            }

            public HydraulicBean getHydraulic() {
                return hydraulic;
            }

            public void setHydraulic(HydraulicBean hydraulic) {
                this.hydraulic = hydraulic;
            }

            public String getHydraulicLostDays() {
                // This uses the same "-1" mapping as getCoverLostDays but on its own field. One
                // part can read "未失联" while the other still returns a day count.
                if("-1".equals(hydraulicLostDays)){
                    return "未失联";
                }
                return hydraulicLostDays;
            }

            /**
             * Like the cover setter, this stores the raw value as given. Round-tripping through
             * the getter loses the "-1" marker.
             */
            public void setHydraulicLostDays(String hydraulicLostDays) {
                this.hydraulicLostDays = hydraulicLostDays;
            }

            public int getLockID() {
                return lockID;
            }

            public void setLockID(int lockID) {
                this.lockID = lockID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getPathName() {
                return pathName;
            }

            public void setPathName(String pathName) {
                this.pathName = pathName;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemoteIP() {
                return remoteIP;
            }

            public void setRemoteIP(String remoteIP) {
                this.remoteIP = remoteIP;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public List<String> getUserIDs() {
                return userIDs;
            }

            public void setUserIDs(List<String> userIDs) {
                this.userIDs = userIDs;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            /**
             * This is a group of five string slots with no checks. Any slot can be null, and they
             * are read and written independently.
             */
            public static class FirehydrantPicBean implements Serializable{

                private String cover;
                private String firehydrant;
                private String manometer;
                private String panorama;
                /**
                 * talbeWell is spelled as it stands. The accessor property name derives from it,
                 * so changing the spelling changes the property name seen by reflection-based
                 * binding.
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

            /**
             * HydraulicBean has the same three fields as CoverBean but is a separate type. The two
             * cannot be assigned to each other, and a field added to one must be added to the
             * other by hand if they are meant to match.
             */
            public static class HydraulicBean implements Serializable{

                private String environmentalState;
                private String model;
                private String no;

                public String getEnvironmentalState() {
                    return environmentalState;
                }

                public void setEnvironmentalState(String environmentalState) {
                    this.environmentalState = environmentalState;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getNo() {
                    return no;
                }

                public void setNo(String no) {
                    this.no = no;
                }
            }

            /**
             * This is the cover counterpart of HydraulicBean. It has no shared parent type, so
             * code handling both must call each type's accessors separately.
             */
            public static class CoverBean implements Serializable{

                private String environmentalState;
                private String model;
                private String no;

                public String getEnvironmentalState() {
                    return environmentalState;
                }

                public void setEnvironmentalState(String environmentalState) {
                    this.environmentalState = environmentalState;
                }

                public String getModel() {
                    return model;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public String getNo() {
                    return no;
                }

                public void setNo(String no) {
                    this.no = no;
                }
            }
        }

        /**
         * Holds the hydraulic part's reported readings and settings as plain fields. Unlike
         * CoverHeartBean, it has pressure, pressureChangeThreshold and pressureDetectionInterval
         * but no rotation or effluent fields. Nothing here relates tiltAngle to tiltTriggerAngle
         * or to any threshold; any comparison is left to the caller.
         */
        public static class HydraulicHeartBean implements Serializable {

            /**
             * The initializer runs on normal construction, so a new bean reports "normal" until
             * setHeartType is called. setHeartType(null) stores null. After Java deserialization
             * the value comes from the stream rather than from this initializer.
             */
            private String heartType = "normal";

            public String getRecID() {
                return recID;
            }

            public int getBatteryVoltage() {
                return batteryVoltage;
            }

            public void setBatteryVoltage(int batteryVoltage) {
                this.batteryVoltage = batteryVoltage;
            }

            public double getBatteryMeter() {
                return batteryMeter;
            }

            public void setBatteryMeter(double batteryMeter) {
                this.batteryMeter = batteryMeter;
            }

            public void setRecID(String recID) {
                this.recID = recID;
            }

            /**
             * recID is declared among the methods rather than with the other fields. Declaration
             * order has no effect here because only heartType has an initializer.
             */
            private String recID;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHeartTime() {
                return heartTime;
            }

            public void setHeartTime(String heartTime) {
                this.heartTime = heartTime;
            }

            public String getHeartType() {
                return heartType;
            }

            public void setHeartType(String heartType) {
                this.heartType = heartType;
            }

            private String id;
            private String cardId;
            private String hardwareVersion;
            private String softwareVersion;
            private int deviceState;
            private int signalIntensity;
            private int deviceSendCount;
            private int ambientTemperature;
            /**
             * pressure is the only double reading in this bean apart from batteryMeter, and
             * batteryVoltage next to it is an int. Keep those types in mind when comparing or
             * formatting the values.
             */
            private double pressure;
            private int batteryVoltage;
            private double batteryMeter;
            private int tiltAngle;
            private int tiltTriggerAngle;
            private int tiltTriggerSensitivity;
            private int pressureChangeThreshold;
            private int pressureDetectionInterval;
            private int heartInterval;
            private int alarmInterval;
            /**
             * serviceIp and servicePort are both Strings, so the port is never range-checked or
             * parsed here.
             */
            private String serviceIp;
            private String servicePort;
            private String operator;
            private String networkStandard;
            private String heartTime;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getHardwareVersion() {
                return hardwareVersion;
            }

            public void setHardwareVersion(String hardwareVersion) {
                this.hardwareVersion = hardwareVersion;
            }

            public String getSoftwareVersion() {
                return softwareVersion;
            }

            public void setSoftwareVersion(String softwareVersion) {
                this.softwareVersion = softwareVersion;
            }

            public int getDeviceState() {
                return deviceState;
            }

            public void setDeviceState(int deviceState) {
                this.deviceState = deviceState;
            }

            public int getSignalIntensity() {
                return signalIntensity;
            }

            public void setSignalIntensity(int signalIntensity) {
                this.signalIntensity = signalIntensity;
            }

            public int getDeviceSendCount() {
                return deviceSendCount;
            }

            public void setDeviceSendCount(int deviceSendCount) {
                this.deviceSendCount = deviceSendCount;
            }

            public int getAmbientTemperature() {
                return ambientTemperature;
            }

            public void setAmbientTemperature(int ambientTemperature) {
                this.ambientTemperature = ambientTemperature;
            }

            public double getPressure() {
                return pressure;
            }

            public void setPressure(double pressure) {
                this.pressure = pressure;
            }

            public int getTiltAngle() {
                return tiltAngle;
            }

            public void setTiltAngle(int tiltAngle) {
                this.tiltAngle = tiltAngle;
            }

            public int getTiltTriggerAngle() {
                return tiltTriggerAngle;
            }

            public void setTiltTriggerAngle(int tiltTriggerAngle) {
                this.tiltTriggerAngle = tiltTriggerAngle;
            }

            public int getTiltTriggerSensitivity() {
                return tiltTriggerSensitivity;
            }

            public void setTiltTriggerSensitivity(int tiltTriggerSensitivity) {
                this.tiltTriggerSensitivity = tiltTriggerSensitivity;
            }

            public int getPressureChangeThreshold() {
                return pressureChangeThreshold;
            }

            public void setPressureChangeThreshold(int pressureChangeThreshold) {
                this.pressureChangeThreshold = pressureChangeThreshold;
            }

            public int getPressureDetectionInterval() {
                return pressureDetectionInterval;
            }

            public void setPressureDetectionInterval(int pressureDetectionInterval) {
                this.pressureDetectionInterval = pressureDetectionInterval;
            }

            public int getHeartInterval() {
                return heartInterval;
            }

            public void setHeartInterval(int heartInterval) {
                this.heartInterval = heartInterval;
            }

            public int getAlarmInterval() {
                return alarmInterval;
            }

            public void setAlarmInterval(int alarmInterval) {
                this.alarmInterval = alarmInterval;
            }

            public String getServiceIp() {
                return serviceIp;
            }

            public void setServiceIp(String serviceIp) {
                this.serviceIp = serviceIp;
            }

            public String getServicePort() {
                return servicePort;
            }

            public void setServicePort(String servicePort) {
                this.servicePort = servicePort;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public String getNetworkStandard() {
                return networkStandard;
            }

            public void setNetworkStandard(String networkStandard) {
                this.networkStandard = networkStandard;
            }
        }

        /**
         * Holds the cover part's readings and settings. It shares most fields with
         * HydraulicHeartBean and adds rotationAngle, rotatingTriggerAngle,
         * rotatingTriggerSensitivity and effluentInterval, but has no pressure fields. The two
         * classes have no common supertype.
         */
        public static class CoverHeartBean implements Serializable {

            /**
             * This works the same as in HydraulicHeartBean: "normal" applies until a setter
             * replaces it, and each bean keeps its own value.
             */
            private String heartType = "normal";

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHeartTime() {
                return heartTime;
            }

            public void setHeartTime(String heartTime) {
                this.heartTime = heartTime;
            }

            public String getHeartType() {
                return heartType;
            }

            public void setHeartType(String heartType) {
                this.heartType = heartType;
            }

            public String getRecID() {
                return recID;
            }

            public void setRecID(String recID) {
                this.recID = recID;
            }

            /**
             * recID is a String here, as in the hydraulic bean, while deviceState and the interval
             * fields are ints.
             */
            private String recID;
            private String id;
            private String cardId;
            private String hardwareVersion;
            private String softwareVersion;
            private int deviceState;
            private int signalIntensity;
            private int deviceSendCount;
            private int batteryVoltage;
            private double batteryMeter;
            private int ambientTemperature;
            /**
             * The three rotation fields exist only in this bean. Code written against
             * HydraulicHeartBean has no equivalent to read.
             */
            private int rotationAngle;
            private int rotatingTriggerAngle;
            private int rotatingTriggerSensitivity;
            private int tiltAngle;
            private int tiltTriggerAngle;
            private int tiltTriggerSensitivity;
            private int heartInterval;
            private int alarmInterval;
            private String serviceIp;
            private String servicePort;
            private String operator;
            private String networkStandard;
            /**
             * effluentInterval is another int setting found only on the cover heartbeat. Its
             * getter and setter are plain pass-throughs.
             */
            private int effluentInterval;
            private String heartTime;

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getHardwareVersion() {
                return hardwareVersion;
            }

            public void setHardwareVersion(String hardwareVersion) {
                this.hardwareVersion = hardwareVersion;
            }

            public String getSoftwareVersion() {
                return softwareVersion;
            }

            public void setSoftwareVersion(String softwareVersion) {
                this.softwareVersion = softwareVersion;
            }

            public int getDeviceState() {
                return deviceState;
            }

            public void setDeviceState(int deviceState) {
                this.deviceState = deviceState;
            }

            public int getSignalIntensity() {
                return signalIntensity;
            }

            public void setSignalIntensity(int signalIntensity) {
                this.signalIntensity = signalIntensity;
            }

            public int getDeviceSendCount() {
                return deviceSendCount;
            }

            public void setDeviceSendCount(int deviceSendCount) {
                this.deviceSendCount = deviceSendCount;
            }

            public int getAmbientTemperature() {
                return ambientTemperature;
            }

            public void setAmbientTemperature(int ambientTemperature) {
                this.ambientTemperature = ambientTemperature;
            }

            public int getRotationAngle() {
                return rotationAngle;
            }

            public void setRotationAngle(int rotationAngle) {
                this.rotationAngle = rotationAngle;
            }

            public int getRotatingTriggerAngle() {
                return rotatingTriggerAngle;
            }

            public void setRotatingTriggerAngle(int rotatingTriggerAngle) {
                this.rotatingTriggerAngle = rotatingTriggerAngle;
            }

            public int getRotatingTriggerSensitivity() {
                return rotatingTriggerSensitivity;
            }

            public void setRotatingTriggerSensitivity(int rotatingTriggerSensitivity) {
                this.rotatingTriggerSensitivity = rotatingTriggerSensitivity;
            }

            public int getTiltAngle() {
                return tiltAngle;
            }

            public void setTiltAngle(int tiltAngle) {
                this.tiltAngle = tiltAngle;
            }

            public int getTiltTriggerAngle() {
                return tiltTriggerAngle;
            }

            public void setTiltTriggerAngle(int tiltTriggerAngle) {
                this.tiltTriggerAngle = tiltTriggerAngle;
            }

            public int getTiltTriggerSensitivity() {
                return tiltTriggerSensitivity;
            }

            public void setTiltTriggerSensitivity(int tiltTriggerSensitivity) {
                this.tiltTriggerSensitivity = tiltTriggerSensitivity;
            }

            public int getHeartInterval() {
                return heartInterval;
            }

            public void setHeartInterval(int heartInterval) {
                this.heartInterval = heartInterval;
            }

            public int getAlarmInterval() {
                return alarmInterval;
            }

            public void setAlarmInterval(int alarmInterval) {
                this.alarmInterval = alarmInterval;
            }

            public String getServiceIp() {
                return serviceIp;
            }

            public void setServiceIp(String serviceIp) {
                this.serviceIp = serviceIp;
            }

            public String getServicePort() {
                return servicePort;
            }

            public void setServicePort(String servicePort) {
                this.servicePort = servicePort;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public String getNetworkStandard() {
                return networkStandard;
            }

            public void setNetworkStandard(String networkStandard) {
                this.networkStandard = networkStandard;
            }

            /**
             * The battery accessors are declared after the network ones, but they behave exactly
             * like their counterparts in HydraulicHeartBean: an int voltage and a double meter
             * value with no checks.
             */
            public int getBatteryVoltage() {
                return batteryVoltage;
            }

            public void setBatteryVoltage(int batteryVoltage) {
                this.batteryVoltage = batteryVoltage;
            }

            public double getBatteryMeter() {
                return batteryMeter;
            }

            public void setBatteryMeter(double batteryMeter) {
                this.batteryMeter = batteryMeter;
            }

            public int getEffluentInterval() {
                return effluentInterval;
            }

            public void setEffluentInterval(int effluentInterval) {
                this.effluentInterval = effluentInterval;
            }
        }
    }
}
