/* Stand-in for the Baidu Map SDK's GeoCoder (reverse geocoding only). The answer comes later on
   the main thread, to the listener registered by then. It asks the platform's
   android.location.Geocoder (with the context SDKInitializer holds); when that gives nothing, the
   address is the point's coordinates and the places are the point and two spots about 50 m away. */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private static final int MAX_PLACES = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers still to come are dropped. */
    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result = lookUp(point);
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult lookUp(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<Address> found = platformAddresses(point);
        if (found != null && !found.isEmpty()) {
            result.address = line(found.get(0), point);
            for (Address address : found) {
                PoiInfo poi = new PoiInfo();
                poi.address = line(address, point);
                poi.name = address.getFeatureName() != null ? address.getFeatureName() : poi.address;
                poi.location = address.hasLatitude() && address.hasLongitude()
                        ? new LatLng(address.getLatitude(), address.getLongitude()) : point;
                result.poiList.add(poi);
            }
        } else {
            result.address = coordinates(point);
            for (int i = 0; i < 3; i++) {
                // The point itself, then about 50 m north, then about 50 m east.
                LatLng near = new LatLng(point.latitude + (i == 1 ? 0.0005 : 0),
                        point.longitude + (i == 2 ? 0.0005 : 0));
                PoiInfo poi = new PoiInfo();
                poi.name = "附近位置" + (i + 1);
                poi.address = coordinates(near);
                poi.location = near;
                result.poiList.add(poi);
            }
        }
        return result;
    }

    private static List<Address> platformAddresses(LatLng point) {
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            return new Geocoder(context).getFromLocation(point.latitude, point.longitude, MAX_PLACES);
        } catch (IOException e) {
            return null;
        }
    }

    private static String line(Address address, LatLng point) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        return coordinates(point);
    }

    private static String coordinates(LatLng point) {
        return String.format(Locale.US, "%.5f,%.5f", point.latitude, point.longitude);
    }
}
