/*
 * Holds speech and update settings as static fields that reset to these defaults on restart,
 * except safeData, which is read once from SPUtils when the class loads.
 */
package com.garrora.wisdomhydrant.publicdata;

import com.garrora.wisdomhydrant.utils.SPUtils;

/**
 * 描述:用户设置相关
 */
public class UserSetting {
    public static boolean autoUpdateVersion =false; //绝不自动更新
    public static String audioVoice = "5"; //音量
    public static String audioSpeed = "5"; //语速5
    public static String audioSpeaker = "0"; //说话人
    public static boolean safeData = SPUtils.getBoolean("safeData",false);

    /**
     * Maps audioSpeaker codes 0 to 4 to display names; any other string gives 未设置, and a null
     * audioSpeaker makes the string switch throw NullPointerException.
     */
    public static String getSpeakerName() {
        String result = "";
        switch (audioSpeaker) {
            case "0":
                result = "普通女声";
                break;
            case "1":
                result = "普通男声";
                break;
            case "2":
                result = "特别男声";
                break;
            case "3":
                result = "情感男声<度逍遥>";
                break;
            case "4":
                result = "情感儿童声<度丫丫>";
                break;
            default:
                result = "未设置";
        }
        return result;
    }

}
