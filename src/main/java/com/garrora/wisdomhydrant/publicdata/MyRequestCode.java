package com.garrora.wisdomhydrant.publicdata;

/**
 * 描述:定义所有的常量值
 */
public class MyRequestCode {
    //common
    public static final int QRCODE_REQUEST_CODE = 111;
    public static final int QRCODE_REQUEST_SHUIYA = 222; //水压扫码
    public static final int DeleteBackGround = 1016; //注销登录

    //check
    public static final int CHECK_SUCCESS = 1001; //查验成功返回
    public static final int REQUEST_SUBMIT = 1000;//查验页面
    public static final int REQUEST_GISMAP = 1002;//地图查看
    public static final int REQUEST_DETAIL = 1003;//详情信息
    public static final int REQUEST_EDIT = 1004;//详情信息
    public static final int REQUEST_REPORT_LOAD = 1005;//上报点位置
    public static final int REQUEST_CHOOSE_LOCATION = 1006;//地址选择

    public static final int DeviceProcess = 1007; //告警处理
    public static final int DeviceProcessed = 1008; //已处理告警
    //alarm
    public static final int AlarmProcess = 1009; //告警处理
    public static final int AlarmProcessed = 1010; //已处理告警
    //install
    public static final int Install = 1011; //安装
    public static final int ReInstall = 1012; //修改安装
    public static final int InstallContent = 1013; //已安装信息查看
    public static final int InstallTag = 1014; //已安装tag
    public static final int ReInstallTag = 1015; //修改tag
    //life
    public static final int REQUEST_COMPANY = 1017; //个人信息
}
