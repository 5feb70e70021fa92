/* Stand-in for the Baidu Map SDK's BaiduMapNavigation: hands navigation to a map app on the
   device with an ACTION_VIEW intent for a geo: URI of the end point (the host records it). When
   no app takes the intent it throws BaiduMapAppNotSupportNaviException. The web-navigation
   switch is only kept. */
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

    private static boolean supportWebNavi = true;

    public static void setSupportWebNavi(boolean support) {
        supportWebNavi = support;
    }

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        LatLng end = option.endPoint;
        String label = option.endName == null ? "" : "(" + Uri.encode(option.endName) + ")";
        Uri uri = Uri.parse("geo:" + end.latitude + "," + end.longitude
                + "?q=" + end.latitude + "," + end.longitude + label);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("no map app can navigate");
        }
    }
}
