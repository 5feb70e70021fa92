package com.garrora.wisdomhydrant.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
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
            // A permission goes to permissionsList only when it is not granted and a rationale
            // should be shown.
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
            // A permission that is not granted and has no rationale to show is added to the deny
            // list, and the method returns true.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            } else {
                denyPermissionsList.add(permission);
            }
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
