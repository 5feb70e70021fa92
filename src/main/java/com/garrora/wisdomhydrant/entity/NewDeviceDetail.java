/*
 * Models the detail reply for one fire hydrant as a tree of plain data holders. An envelope
 * carries result and msg strings around a DataBean, which groups the hydrant's registration record
 * (FirehydrantBean with its FirehydrantPicBean pictures) and the latest heartbeat of two attached
 * devices (HydraulicHeart and CoverHeart). No method computes or validates anything: each field is
 * reached only through a getter and setter pair that stores or returns the reference as is. Unset
 * reference fields read null and unset numeric fields read 0, so callers must check for absence
 * themselves.
 */
package com.garrora.wisdomhydrant.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 消火栓详情
 */
public class NewDeviceDetail {

    /**
     * Null until setData is called. Code reaching the hydrant or heartbeat parts should check it
     * first, or a chain such as getData().getFirehydrant() throws NullPointerException.
     */
    private DataBean data;
    private String msg;
    /**
     * Both result and msg are free text here. Nothing in this class decides which result value
     * means success, so that rule belongs to the caller.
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
     * Groups the three parts of the reply. Each part is set on its own, so any of them can be null
     * while the others are filled. Getters hand back the held object rather than a copy, so
     * changes made through a returned bean show up in this holder.
     */
    public static class DataBean {

        private FirehydrantBean Firehydrant;
        /**
         * This field and the one below carry exactly the names of their types. In an expression
         * inside DataBean, a simple name resolves to the variable before the type, so
         * HydraulicHeart.x here reads the field. Write DataBean.HydraulicHeart when the nested
         * class is meant.
         */
        private HydraulicHeart HydraulicHeart;
        private CoverHeart CoverHeart;

        public FirehydrantBean getFirehydrant() {
            return Firehydrant;
        }

        /**
         * The parameter has the field's own name, so the this. prefix is what makes the assignment
         * reach the field. Without it the parameter would be assigned to itself and the field left
         * unchanged; the other setters here follow the same pattern.
         */
        public void setFirehydrant(FirehydrantBean Firehydrant) {
            this.Firehydrant = Firehydrant;
        }

        public HydraulicHeart getHydraulicHeart() {
            return HydraulicHeart;
        }

        public void setHydraulicHeart(HydraulicHeart HydraulicHeart) {
            this.HydraulicHeart = HydraulicHeart;
        }

        public CoverHeart getCoverHeart() {
            return CoverHeart;
        }

        public void setCoverHeart(CoverHeart CoverHeart) {
            this.CoverHeart = CoverHeart;
        }

        /**
         * One hydrant's registration record: address, area and company, the numbers and models of
         * its cover and hydraulic parts, creator details, position and pictures. Timestamps come
         * in mixed forms, with createTime and enableTime as Strings and updateTime as an untyped
         * Object, and nothing here parses or orders them. Because the class implements
         * Serializable, any value placed in its Object-typed fields must itself be serializable,
         * or writing the bean throws NotSerializableException.
         */
        public static class FirehydrantBean implements Serializable {

            private String addr;
            /**
             * Primitive int, so a missing count and a real count of zero both read 0.
             */
            private int alarmCount;
            /**
             * Declared as Object, so its runtime type is whatever the code filling the bean
             * supplies; check with instanceof before casting. The same applies to coverLostDays,
             * distance, hydraulicLostDays, remoteIP, updateTime and userIDs.
             */
            private Object alarmStates;
            /**
             * Kept as a String, unlike the int coID below, so compare it with equals rather than
             * ==.
             */
            private String areaID;
            private String areaName;
            private int coID;
            private String coName;
            private Object coverLostDays;
            private String coverModel;
            private String coverNo;
            private String createTime;
            private int createUserID;
            private String createUserName;
            private String createUserPhone;
            private Object distance;
            private String enableTime;
            private String environmentalState;
            /**
             * The hydrant has two identifiers: this numeric one, which reads 0 when unset, and the
             * text firehydrantNo below, which reads null. A lookup must use whichever one the
             * receiving code expects.
             */
            private int firehydrantID;
            private String firehydrantNo;
            /**
             * Null until set; check it before calling the picture getters on it.
             */
            private FirehydrantPicBean firehydrantPic;
            private String firehydrantType;
            private Object hydraulicLostDays;
            private String hydraulicModel;
            private String hydraulicNo;
            private int lockID;
            private String name;
            /**
             * path and pathName are separate Strings that nothing here keeps in step, so setting
             * one leaves the other as it was.
             */
            private String path;
            private String pathName;
            /**
             * pointX and pointY form a double coordinate pair that both default to 0.0, so an
             * unset position cannot be told apart from a real point at 0.0, 0.0.
             */
            private double pointX;
            private double pointY;
            private String remark;
            private Object remoteIP;
            /**
             * Free text: the setter accepts any string, so compare states with equals against the
             * values the rest of the code expects.
             */
            private String state;
            private Object updateTime;
            private Object userIDs;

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

            public Object getAlarmStates() {
                return alarmStates;
            }

            public void setAlarmStates(Object alarmStates) {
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

            public void setCoName(String coName) {
                this.coName = coName;
            }

            public Object getCoverLostDays() {
                return coverLostDays;
            }

            public void setCoverLostDays(Object coverLostDays) {
                this.coverLostDays = coverLostDays;
            }

            public String getCoverModel() {
                return coverModel;
            }

            public void setCoverModel(String coverModel) {
                this.coverModel = coverModel;
            }

            public String getCoverNo() {
                return coverNo;
            }

            public void setCoverNo(String coverNo) {
                this.coverNo = coverNo;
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

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }

            public String getEnableTime() {
                return enableTime;
            }

            public void setEnableTime(String enableTime) {
                this.enableTime = enableTime;
            }

            public String getEnvironmentalState() {
                return environmentalState;
            }

            public void setEnvironmentalState(String environmentalState) {
                this.environmentalState = environmentalState;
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

            public Object getHydraulicLostDays() {
                return hydraulicLostDays;
            }

            public void setHydraulicLostDays(Object hydraulicLostDays) {
                this.hydraulicLostDays = hydraulicLostDays;
            }

            public String getHydraulicModel() {
                return hydraulicModel;
            }

            public void setHydraulicModel(String hydraulicModel) {
                this.hydraulicModel = hydraulicModel;
            }

            public String getHydraulicNo() {
                return hydraulicNo;
            }

            public void setHydraulicNo(String hydraulicNo) {
                this.hydraulicNo = hydraulicNo;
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

            public Object getRemoteIP() {
                return remoteIP;
            }

            public void setRemoteIP(Object remoteIP) {
                this.remoteIP = remoteIP;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getUserIDs() {
                return userIDs;
            }

            public void setUserIDs(Object userIDs) {
                this.userIDs = userIDs;
            }

            /**
             * Holds five picture references as Strings. The existing sample shows every slot as
             * null, and each getter returns null until its setter runs. The slot names are used as
             * written, including talbeWell, whose accessors are getTalbeWell and setTalbeWell.
             */
            public static class FirehydrantPicBean implements Serializable {
                /**
                 * cover : null
                 * firehydrant : null
                 * manometer : null
                 * panorama : null
                 * talbeWell : null
                 */

                private String cover;
                /**
                 * A picture string, unrelated to DataBean's Firehydrant record despite the shared
                 * name.
                 */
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
        }

        /**
         * One heartbeat from the hydraulic device: id, time and type, followed by readings and
         * device settings. The id and heartType fields are declared further down, after their
         * accessors. Java allows this because the order of field declarations does not restrict
         * method bodies.
         */
        public static class HydraulicHeart implements Serializable {
            /**
             * Null until set. Date is mutable and getHeartTime returns the stored instance, so
             * calling setTime on the returned value changes this record's time.
             */
            private Date heartTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Date getHeartTime() {
                return heartTime;
            }

            public void setHeartTime(Date heartTime) {
                this.heartTime = heartTime;
            }

            /**
             * Returns "normal" for a fresh object, from the field initializer, until setHeartType
             * replaces it (null included).
             */
            public String getHeartType() {
                return heartType;
            }

            public void setHeartType(String heartType) {
                this.heartType = heartType;
            }

            /**
             * batteryMeter : 0
             * batteryVoltage : 0
             * alarmInterval : 900
             * ambientTemperature : 0
             * cardId :
             * deviceSendCount : 0
             * deviceState : 0
             * hardwareVersion :
             * heartInterval : 900
             * operator :
             * pressure : 0
             * pressureChangeThreshold : 0
             * pressureDetectionInterval : 1
             * recID :
             * serviceIp : 203.0.113.1
             * servicePort : 8000
             * signalIntensity : 0
             * softwareVersion :
             * tiltAngle : 0
             * tiltTriggerAngle : 0
             * tiltTriggerSensitivity : 0
             */
            private String id;//心跳id
            /**
             * Initialised when the object is built, so a record whose type is never set reports
             * "normal" rather than null. A setter call with null still overwrites it.
             */
            private String heartType = "normal";//心跳类型（默认为常规心跳）
            /**
             * Every reading from here on that is an int reads 0 when absent. The 900 shown above
             * for alarmInterval and heartInterval is only sample data, not a default in code.
             */
            private int batteryVoltage;
            private int batteryMeter;
            private int alarmInterval;
            private int ambientTemperature;
            /**
             * cardId and the other String readings below stay null until set, unlike the int
             * readings that fall back to 0.
             */
            private String cardId;
            private int deviceSendCount;
            /**
             * An int here, while OperateResultItem's IdentityBean carries deviceState as a String,
             * so the two cannot be compared directly.
             */
            private int deviceState;
            private String hardwareVersion;
            private int heartInterval;
            private String operator;
            /**
             * pressure, pressureChangeThreshold and pressureDetectionInterval exist only on
             * HydraulicHeart; CoverHeart has no counterpart for them.
             */
            private int pressure;
            private int pressureChangeThreshold;
            private int pressureDetectionInterval;
            private String recID;
            /**
             * serviceIp and servicePort are both Strings, so a port such as the sample 8000 is
             * carried as text. Integer.parseInt is needed before using it as a number, and it
             * throws NumberFormatException on null or empty input.
             */
            private String serviceIp;
            private String servicePort;
            private int signalIntensity;
            private String softwareVersion;
            private int tiltAngle;
            private int tiltTriggerAngle;
            private int tiltTriggerSensitivity;
            /**
             * Not in the sample list above; null until set.
             */
            private String networkStandard; //网络标准

            public int getBatteryVoltage() {
                return batteryVoltage;
            }

            public void setBatteryVoltage(int batteryVoltage) {
                this.batteryVoltage = batteryVoltage;
            }

            public int getBatteryMeter() {
                return batteryMeter;
            }

            public void setBatteryMeter(int batteryMeter) {
                this.batteryMeter = batteryMeter;
            }

            public String getRecID() {
                return recID;
            }

            public void setRecID(String recID) {
                this.recID = recID;
            }

            public int getAlarmInterval() {
                return alarmInterval;
            }

            public void setAlarmInterval(int alarmInterval) {
                this.alarmInterval = alarmInterval;
            }

            public int getAmbientTemperature() {
                return ambientTemperature;
            }

            public void setAmbientTemperature(int ambientTemperature) {
                this.ambientTemperature = ambientTemperature;
            }

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public int getDeviceSendCount() {
                return deviceSendCount;
            }

            public void setDeviceSendCount(int deviceSendCount) {
                this.deviceSendCount = deviceSendCount;
            }

            public int getDeviceState() {
                return deviceState;
            }

            public void setDeviceState(int deviceState) {
                this.deviceState = deviceState;
            }

            public String getHardwareVersion() {
                return hardwareVersion;
            }

            public void setHardwareVersion(String hardwareVersion) {
                this.hardwareVersion = hardwareVersion;
            }

            public int getHeartInterval() {
                return heartInterval;
            }

            public void setHeartInterval(int heartInterval) {
                this.heartInterval = heartInterval;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public int getPressure() {
                return pressure;
            }

            public void setPressure(int pressure) {
                this.pressure = pressure;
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

            public int getSignalIntensity() {
                return signalIntensity;
            }

            public void setSignalIntensity(int signalIntensity) {
                this.signalIntensity = signalIntensity;
            }

            public String getSoftwareVersion() {
                return softwareVersion;
            }

            public void setSoftwareVersion(String softwareVersion) {
                this.softwareVersion = softwareVersion;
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

            public String getNetworkStandard() {
                return networkStandard;
            }

            public void setNetworkStandard(String networkStandard) {
                this.networkStandard = networkStandard;
            }
        }

        /**
         * One heartbeat from the cover device, with the same id, time, type and reading layout as
         * HydraulicHeart. It lacks the pressure fields and adds effluentInterval and three
         * rotation fields. The two classes share no supertype, so code handling both kinds of
         * heartbeat has to read each through its own getters.
         */
        public static class CoverHeart implements Serializable{
            /**
             * Works as in HydraulicHeart: null until set, and the getter returns the stored
             * mutable instance.
             */
            private Date heartTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Date getHeartTime() {
                return heartTime;
            }

            public void setHeartTime(Date heartTime) {
                this.heartTime = heartTime;
            }

            /**
             * Returns "normal" for a fresh object until setHeartType replaces it.
             */
            public String getHeartType() {
                return heartType;
            }

            public void setHeartType(String heartType) {
                this.heartType = heartType;
            }

            /**
             * batteryMeter : 0
             * batteryVoltage : 0
             * alarmInterval : 9
             * ambientTemperature : 0
             * cardId :
             * deviceSendCount : 0
             * deviceState : 0
             * effluentInterval :
             * hardwareVersion :
             * heartInterval : 15
             * operator :
             * recID :
             * rotatingTriggerAngle : 9
             * rotatingTriggerSensitivity : 9
             * rotationAngle : 0
             * serviceIp : 203.0.113.1
             * servicePort : 8000
             * signalIntensity : 0
             * softwareVersion :
             * tiltAngle : 0
             * tiltTriggerAngle : 8
             * tiltTriggerSensitivity : 9
             */

            private String id;//心跳id
            /**
             * Set to "normal" when the object is built, so it never reads null unless a caller
             * sets null explicitly.
             */
            private String heartType = "normal";//心跳类型（默认为常规心跳）
            private int batteryVoltage;
            private int batteryMeter;
            private int alarmInterval;
            private int ambientTemperature;
            private String cardId;
            private int deviceSendCount;
            private int deviceState;
            /**
             * An int like the other readings, so it reads 0 until set.
             */
            private int effluentInterval;
            private String hardwareVersion;
            private int heartInterval;
            private String operator;
            private String recID;
            /**
             * rotatingTriggerAngle, rotatingTriggerSensitivity and rotationAngle appear only on
             * CoverHeart and default to 0. The sample above shows 9, 9 and 0 for them.
             */
            private int rotatingTriggerAngle;
            private int rotatingTriggerSensitivity;
            private int rotationAngle;
            /**
             * Both are Strings, as in HydraulicHeart, so parse the port before any numeric use.
             */
            private String serviceIp;
            private String servicePort;
            private int signalIntensity;
            private String softwareVersion;
            private int tiltAngle;
            private int tiltTriggerAngle;
            private int tiltTriggerSensitivity;
            /**
             * Not in the sample list above; null until set.
             */
            private String networkStandard;//网络标准


            public int getAlarmInterval() {
                return alarmInterval;
            }

            public void setAlarmInterval(int alarmInterval) {
                this.alarmInterval = alarmInterval;
            }

            public int getAmbientTemperature() {
                return ambientTemperature;
            }

            public void setAmbientTemperature(int ambientTemperature) {
                this.ambientTemperature = ambientTemperature;
            }

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public int getDeviceSendCount() {
                return deviceSendCount;
            }

            public void setDeviceSendCount(int deviceSendCount) {
                this.deviceSendCount = deviceSendCount;
            }

            public int getDeviceState() {
                return deviceState;
            }

            public void setDeviceState(int deviceState) {
                this.deviceState = deviceState;
            }

            public int getEffluentInterval() {
                return effluentInterval;
            }

            public void setEffluentInterval(int effluentInterval) {
                this.effluentInterval = effluentInterval;
            }

            public String getHardwareVersion() {
                return hardwareVersion;
            }

            public void setHardwareVersion(String hardwareVersion) {
                this.hardwareVersion = hardwareVersion;
            }

            public int getHeartInterval() {
                return heartInterval;
            }

            public void setHeartInterval(int heartInterval) {
                this.heartInterval = heartInterval;
            }

            public String getOperator() {
                return operator;
            }

            public void setOperator(String operator) {
                this.operator = operator;
            }

            public String getRecID() {
                return recID;
            }

            public void setRecID(String recID) {
                this.recID = recID;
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

            public int getRotationAngle() {
                return rotationAngle;
            }

            public void setRotationAngle(int rotationAngle) {
                this.rotationAngle = rotationAngle;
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

            public int getSignalIntensity() {
                return signalIntensity;
            }

            public void setSignalIntensity(int signalIntensity) {
                this.signalIntensity = signalIntensity;
            }

            public String getSoftwareVersion() {
                return softwareVersion;
            }

            public void setSoftwareVersion(String softwareVersion) {
                this.softwareVersion = softwareVersion;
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

            /**
             * The battery accessors sit at the end of this class, whereas HydraulicHeart lists
             * them first. The order has no effect on behaviour.
             */
            public int getBatteryVoltage() {
                return batteryVoltage;
            }

            public void setBatteryVoltage(int batteryVoltage) {
                this.batteryVoltage = batteryVoltage;
            }

            public int getBatteryMeter() {
                return batteryMeter;
            }

            public void setBatteryMeter(int batteryMeter) {
                this.batteryMeter = batteryMeter;
            }

            public String getNetworkStandard() {
                return networkStandard;
            }

            public void setNetworkStandard(String networkStandard) {
                this.networkStandard = networkStandard;
            }
        }


    }
}
