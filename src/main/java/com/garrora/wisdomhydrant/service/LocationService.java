/*
 * Builds one LocationClientOption on first use and returns that same object to every caller, so
 * each screen's own LocationClient uses high-accuracy GPS, bd09ll coordinates, addresses and a
 * 3000 ms request interval.
 */
package com.garrora.wisdomhydrant.service;

import com.baidu.location.LocationClientOption;

/**
 * 描述:定位参数。各界面用自己的 LocationClient，参数从这里取。
 */
public class LocationService {
    private LocationClientOption mOption;

    public LocationClientOption getDefaultLocationClientOption() {
        // Only the first call creates the option, so a caller that changes the returned object
        // changes it for every later caller.
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(3000);
            mOption.setIsNeedAddress(true);
            mOption.setOpenGps(true);
        }
        return mOption;
    }
}
