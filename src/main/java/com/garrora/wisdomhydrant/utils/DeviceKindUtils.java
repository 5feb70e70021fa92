/*
 * Turns device and inspection codes from the server into display values: numeric kind codes,
 * Chinese labels and ColorUtil colors. State strings such as "defending" or "disarmed" are matched
 * in switch statements, most with a fallback for unknown values, and a defending device is further
 * split by whether its alarm states are null. The numeric ids read by getStatusStringById and
 * getStatusColorById follow a different scheme from the kind codes that getKindByName returns.
 */
package com.garrora.wisdomhydrant.utils;

import android.util.Log;

import com.garrora.wisdomhydrant.entity.DeviceDetail;
import com.garrora.wisdomhydrant.entity.DeviceListItem;

public class DeviceKindUtils {


    /**
     * 根据物品名称返回种类
     *
     * @param item
     * @return
     */
    public static int getKindByName(DeviceListItem.DataBean.ListBean item) {

        // Kinds: 1 means defending with alarms, 2 disarmed, 3 deleted, and 4 not enabled or
        // disabled. 5 means defending without alarms or an unknown state. A null state throws
        // NullPointerException, as any switch on a null String does.
        int kind = 4;

        switch (item.getState()) {
            case "notEnabled"://未启用
                kind = 4;
                break;
            case "defending"://已布防
                kind = getArmKindByItem(item);
                break;
            case "disarmed"://已撤防
                kind = 2;
                break;
            case "disabled"://已停用
                kind = 4;
                break;
            case "deleted"://已注销
                kind = 3;
                break;
            default:
                kind = 5;
                break;
        }

        return kind;

    }

    public static int getArmKindByItem(DeviceListItem.DataBean.ListBean item) {
        int kind = 5;
        // Any non-null alarm states value counts as an alarm.
        if (item.getAlarmStates() == null) {
            kind = 5;
        } else {
            kind = 1;
        }
        return kind;
    }


    public static String getKindContentByEnmu(String enmu) {
        Log.e("---", enmu);
        if ("ground".equals(enmu)) {
            return "地上消防栓";
        } else if ("underground".equals(enmu)) {
            return "地下消防栓";
        }
        // Any other value, including a differently cased one, gives an empty string.
        return "";
    }

    /**
     * 根据id获取设备状态
     *
     * @param id
     * @return
     */
    public static String getStatusStringById(int id) {
        // Ids outside 1–5 keep the "其他" default.
        String returnStr = "其他";
        switch (id) {
            case 1:
                returnStr = "未启用";
                break;
            case 2:
                returnStr = "已布防";
                break;
            case 3:
                returnStr = "已撤防";
                break;
            case 4:
                returnStr = "已停用";
                break;
            case 5:
                returnStr = "已删除";
                break;
        }
        return returnStr;
    }

    public static int getStatusColorById(int id) {
        // Unknown ids keep the green default.
        int returnColor = ColorUtil.green;
        switch (id) {
            case 1:
                returnColor = ColorUtil.grey;
                break;
            case 2:
                returnColor = ColorUtil.green;
                break;
            case 3:
                returnColor = ColorUtil.light_blue;
                break;
            case 4:
                returnColor = ColorUtil.grey;
                break;
            case 5:
                returnColor = ColorUtil.yellow;
                break;

        }
        return returnColor;
    }

    /**
     * 设备信号
     *
     * @return
     */
    public static String getSignalByNumber(int signal) {

        // Bands: below 1 is 中断, 1–19 is 弱, 20–24 is 一般, and 25 and up is 强; e.g. 22 gives 信号一般.
        if (signal < 1) {
            return "信号中断";
        } else if (signal < 20) {
            return "信号弱";
        } else if (signal < 25) {
            return "信号一般";
        } else {
            return "信号强";
        }
    }


    /**
     * 根据盖子获取设备状态
     *
     * @param cover
     * @return
     */
    public static String getStatusStringByCover(DeviceDetail.DataBean.FirehydrantBean cover) {
        String returnStr = "其他";
        // Unlike getKindByName, an unknown state gives "其他" here; a null state still throws
        // NullPointerException.
        switch (cover.getState()) {
            case "notEnabled":
                returnStr = "未启用";
                break;
            case "defending":
                // The label gains a warning suffix when alarm states are present.
                if (cover.getAlarmStates() == null) {
                    returnStr = "已布防";
                } else {
                    returnStr = "已布防（发生告警）";

                }
                break;
            case "disarmed":
                returnStr = "已撤防";
                break;
            case "disabled":
                returnStr = "已停用";
                break;
            case "deleted":
                returnStr = "已删除";
                break;
        }
        return returnStr;
    }

    public static int getStatusColorByCover(DeviceDetail.DataBean.FirehydrantBean cover) {
        int returnColor = ColorUtil.green;
        switch (cover.getState()) {
            case "notEnabled":
                returnColor = ColorUtil.grey;
                break;
            case "defending":
                if (cover.getAlarmStates() == null) {
                    returnColor = ColorUtil.green;
                } else {
                    // Red marks a defending device with alarms, matching the suffixed label in
                    // getStatusStringByCover.
                    returnColor = ColorUtil.red;
                }
                break;
            case "disarmed":
                returnColor = ColorUtil.light_blue;
                break;
            case "disabled":
                returnColor = ColorUtil.grey;
                break;
            case "deleted":
                returnColor = ColorUtil.yellow;
                break;

        }
        return returnColor;
    }


    public static String getHistoryKindByStr(String str) {
        String returnStr = "其他";
        // History actions use "enable" and "disable", not the device states "notEnabled" and
        // "disabled".
        switch (str) {
            case "enable":
                returnStr = "启用";
                break;
            case "defending":
                returnStr = "布防";
                break;
            case "disarmed":
                returnStr = "撤防";
                break;
            case "disable":
                returnStr = "停用";
                break;
            case "add":
                returnStr = "报装";
                break;
            case "modify":
                returnStr = "重装";
                break;
            case "deleted":
                returnStr = "删除";
                break;
        }
        return returnStr;
    }


    /**
     * 得到维修结果
     *
     * @return
     */
    public static String getRepairResult(String str) {
        String returnStr = "其他";
        // Inverse of getRepairResultByZh: "replaceDev" gives "更换设备", which maps back to
        // "replaceDev".
        switch (str) {
            case "ignore":
                returnStr = "告警忽略";
                break;
            case "replaceDev":
                returnStr = "更换设备";
                break;
            case "replaceFirehydrant":
                returnStr = "更换消防栓";
                break;
            case "others":
                returnStr = "其他";
                break;
            default:
                returnStr = "其他";
                break;
        }
        return returnStr;
    }


    public static String getRepairResultByZh(String string) {
        String returnStr = "others";
        switch (string) {
            // Both the short and the full label map to "ignore".
            case "忽略":
            case "告警忽略":
                returnStr = "ignore";
                break;
            case "更换设备":
                returnStr = "replaceDev";
                break;
            case "更换消防栓":
                returnStr = "replaceFirehydrant";
                break;
            case "其他":
                returnStr = "others";
                break;
            default:
                returnStr = "others";
                break;
        }
        return returnStr;
    }


    /**
     * 得到巡检结果
     *
     * @return
     */
    public static String getFireHydrantCheckResult(String str) {
        // Null is swapped for a placeholder because a switch on a null String throws. Only
        // "normal" counts as 已巡检.
        if (str == null) {
            str = "other";
        }
        String returnStr = "未巡检";
        switch (str) {
            case "normal":
                returnStr = "已巡检";
                break;
            case "wait":
                returnStr = "未巡检";
                break;
            default:
                returnStr = "未巡检";

                break;
        }
        return returnStr;
    }


    /**
     * 得到巡检状态描述
     *
     * @return
     */
    public static String getInspectionState(String str) {
        if (str == null) {
            str = "";
        }
        String returnStr = "未巡检";
        switch (str) {
            case "coverStolen":
                returnStr = "消防栓被盗";
                break;
            case "coverDamage":
                returnStr = "消防栓破损";
                break;
            // Cover damage and well-ring damage share one label.
            case "wellRingDamage":
                returnStr = "消防栓破损";
                break;
            case "normal":
                returnStr = "正常";
                break;
            default:
                returnStr = "未巡检";
                break;
        }
        return returnStr;
    }


    /**
     * 巡检结果种类
     *
     * @param state
     * @return
     */
    public static int getInspectionKindByName(String state) {
        int kind = 0;
        if (state == null) {
            state = "";
        }
        switch (state) {
            case "wait":
                kind = 6;
                break;
            // This case matches a Chinese literal, while the other cases match English codes.
            case "超时":
                kind = 7;
                break;
            case "normal":
                kind = 8;
                break;
            default:
                kind = 9;
                break;
        }

        return kind;
    }




    /*
    good,normal,bad
    */
    public static String getEnvironment(String state) {
        // Null and unknown values fall back to 良好, the same as "good".
        String returnStr = "良好";
        if (state == null) {
            state = "";
        }
        switch (state) {
            case "good":
                returnStr = "良好";
                break;
            case "normal":
                returnStr = "一般";
                break;
            case "bad":
                returnStr = "恶劣";
                break;
            default:
                returnStr = "良好";
        }

        return returnStr;
    }
}
