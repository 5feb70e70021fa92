/* Stand-in for the Getui SDK's push service (the part that receives a push from the network and
   hands it to the app). deliver() is what the service does with one transparent message: it
   broadcasts, inside the app's package, the action "com.igexin.sdk.action." + the app's PUSH_APPID
   (application meta-data, "" when absent) with extras "action" = GET_MSG_DATA, "payload" (the
   bytes). A push that arrives while push is turned off is dropped
   (deliver returns false). A plain class, not an Android Service. */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;


public class PushService {

    private PushService() {
    }

    public static boolean deliver(Context context, byte[] payload) {
        if (!PushManager.getInstance().isPushTurnedOn(context)) {
            return false;
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
        return true;
    }

    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("PUSH_APPID") != null) {
                return info.metaData.get("PUSH_APPID").toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always there; no meta-data means no app id.
        }
        return "";
    }
}
