/*
 * Holds shared constants: message-type, alarm-state and device-state strings, key names for stored
 * user values, two integer codes, seven color resource ids in a fixed order and a media type
 * string, plus a base URL field that is not final and can be reassigned at runtime.
 */
package com.garrora.wisdomhydrant.publicdata;

import com.garrora.wisdomhydrant.R;

/**
 * 描述:全局通用资源
 */
public class Constants {
    //基础url
    public static String base_url="";

    //获取msgType
    public static final String MSG_TYPE_FIREHYDRANT = "firehydrant";
    public static final String MSG_TYPE_ALARM = "alarm";
    public static final String MSG_TYPE_SYSTEM = "system";
    public static final String MSG_TYPE_POLICE = "policeTask";

    //getui的title
    public static final String GETUI_BZ = "报装"; //已报装
    /**
     * Chinese title text shared with GETUI_BZ above; kept as plain strings so they can be compared
     * directly.
     */
    public static final String GETUI_ALARM = "告警";

    /**
     * Key names for stored user values; each string, not the constant name, is what gets stored.
     */
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String IS_REMEMBER_PWD = "isRememberPed";
    public static final String USER_TOKEN="userToken";
    public static final String USERID = "userId";
    public static final String USERITEM = "userItem";
    public static final String DEVICE_LIST = "deviceList";
    public static final String CHECK_LIST = "checkList";
    public static final String ALARM_LIST = "alarmList";
    public static final String USENICK = "userNick";
    /**
     * Holds the same string as USERITEM, so both names address one key.
     */
    public static final String CHECKSAVE = "userItem";

    //报警状态
    public static final String UNAPPOINT = "unappoint";
    public static final String APPOINT = "appoint";
    public static final String DEAL = "deal";
    public static final String CONFIRM = "confirm";
    public static final String RECV = "recv";
    public static final String NOTENABLED = "notEnabled";
    public static final String DISABLED = "disabled";
    //设备状态
    public static final String DISARMED = "disarmed";
    public static final String DEFENDING = "defending";
    public static final String ALARM_IGNORE = "ignore";
    public static final String DELETED = "deleted";
    public static final String ALARM_COVERID = "coverID";
    public static final String ALARM_OTHERS = "others";
    /**
     * Integer codes, unlike the string states above; compare by constant name rather than by
     * literal value.
     */
    public static final int ALARM_PROCESS = 1;
    public static final int ALARM_SUCCESS = -1;

    public static final String SAVEUSERITEM = "saveuserItem";

    /**
     * Ids from the generated R class are fixed at build time, so only the names stay stable
     * between builds.
     */
    public static final int colorRed = R.color.colorRed;
    public static final int colorGreen = R.color.colorGreen;
    public static final int colorQrange = R.color.colorQrange;
    public static final int colorQing = R.color.colorQing;
    public static final int colorBlue = R.color.colorBlue;
    public static final int colorZi = R.color.colorZi;
    public static final int colorPink = R.color.colorPink;

    /**
     * Index order is 0 red, 1 green, 2 colorQrange, 3 colorQing, 4 blue, 5 colorZi, 6 pink; an
     * index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] alarmColor = {colorRed, colorGreen, colorQrange, colorQing, colorBlue, colorZi, colorPink};

    /**
     * Content type string used for multipart request bodies.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
}
