/*
 * Reports whether a location can be obtained at all by checking both the GPS and the network
 * location providers in LocationManager.
 */
package com.garrora.wisdomhydrant.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 描述:定位开关
 */
public class GPSUtil {

    //GPS 或网络定位任一打开即为 true
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
