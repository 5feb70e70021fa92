/*
 * Maps a hydrant's state string to a display label and a display colour. Both methods share the
 * same cases, and a "defending" state splits on whether alarm states are present.
 */
package com.garrora.wisdomhydrant.utils;

import com.garrora.wisdomhydrant.entity.DeviceDetail;

/**
 * @Description 封装的状态判断方法
 */
public class CheckState {

    public static String getState(DeviceDetail.DataBean.FirehydrantBean data){
        String status = "";
        switch (data.getState()) {
            case "notEnabled":
                status = "未启用";
                break;
            case "defending":
                // A non-null alarm-state value marks the armed device as having an alarm, even if
                // that value is empty.
                status = data.getAlarmStates()==null?"已布防":"已布防（发生告警）";
                break;
            case "disarmed":
                status = "已撤防";
                break;
            case "disabled":
                status = "已停用";
                break;
            case "deleted":
                status = "已删除";
                break;
            // Any unrecognised state string falls back to a generic label.
            default:
                status = "其他";
                break;
        }
        return status;
    }

    /**
     * The colour cases parallel getState, so an alarmed defending device gets the alarm colour.
     * Unknown states share the normal defending colour.
     */
    public static int CheckColor(DeviceDetail.DataBean.FirehydrantBean data){
        int status;
        switch (data.getState()) {
            case "notEnabled":
                status = ColorUtil.grey;
                break;
            case "defending":
                status = data.getAlarmStates()==null?ColorUtil.green:ColorUtil.red;
                break;
            case "disarmed":
                status = ColorUtil.light_blue;
                break;
            case "disabled":
                status = ColorUtil.grey;
                break;
            case "deleted":
                status = ColorUtil.yellow;
                break;
            default:
                status = ColorUtil.green;
                break;
        }
        return status;
    }
}
