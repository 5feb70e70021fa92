/*
 * Asks PackageManager for the package info of the app's own package name and returns its integer
 * versionCode, printing the stack trace on failure.
 */
package com.garrora.wisdomhydrant.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 描述:系统信息
 */
public class SystemUtils {

    //当前应用的版本号 versionCode，取不到时返回 0
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
