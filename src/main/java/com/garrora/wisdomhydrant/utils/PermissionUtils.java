package com.garrora.wisdomhydrant.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permission工具类
 */
public class PermissionUtils {

    public static void requestPermissions(Activity activity, String[] pers, PermissionGrant permissionGrant) {

        List<String> denyPermissionsList = new ArrayList<String>();
        List<String> permissionsList = new ArrayList<String>();
        for (String per : pers) {
            // A permission goes to permissionsList when it is not granted.
            if (!checkPermission(activity, denyPermissionsList, per)) {
                permissionsList.add(per);
            }
        }

        // A single entry in denyPermissionsList calls permissionDeny, even if other permissions
        // could still be requested.
        if (permissionsList.isEmpty() && denyPermissionsList.isEmpty()) {
            permissionGrant.permissionGrant();
        } else if (denyPermissionsList.isEmpty()) {
            permissionGrant.requestPermission(permissionsList);
        } else {
            permissionGrant.permissionDeny();
        }
    }


    private static boolean checkPermission(Activity activity, List<String> denyPermissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // A permission that is not granted is requested, whether or not a rationale should be
            // shown; the system reports a lasting denial in the request result.
            return false;
        }
        return true;
    }

    public interface PermissionGrant {
        /**
         * 允许权限
         */
        void permissionGrant();

        /**
         * 请求权限
         */
        void requestPermission(List<String> rquestList);

        /**
         * 拒绝权限
         */
        void permissionDeny();
    }
}
