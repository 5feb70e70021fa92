/*
 * Process-wide mutable flags for network state, the welcome screen and five tip screens; they
 * return to these defaults whenever the process restarts.
 */
package com.garrora.wisdomhydrant.publicdata;

/**
 * 描述:静态类，存储编辑信息
 */
public class StaticUserData {
    //公用网络请求
    public static boolean isNetWorkConnect = true;

    //是否读过欢迎界面
    public static boolean canReadWelcome = false;

    //引导页的显示
    public static boolean shouldTipsUp = false;
    public static boolean shouldTipsDown = false;
    public static boolean shouldTipsDetail = false;
    public static boolean shouldTipsMain = false;
    public static boolean shouldTipsCount = false;



}
