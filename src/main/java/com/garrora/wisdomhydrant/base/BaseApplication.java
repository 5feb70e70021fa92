/*
 * Holds app-wide state: a static handle to the application, a list of open activities, and the
 * last location as two static doubles. onCreate sets the handle first, then initialises
 * preferences, the location service, Realm (with the app's database name as the default) and the
 * log reporter. getInstance returns null until onCreate has run.
 */
package com.garrora.wisdomhydrant.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.garrora.wisdomhydrant.service.LocationService;
import com.garrora.wisdomhydrant.utils.RealmHelper;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.wenming.library.LogReport;

import java.util.LinkedList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 描述:应用入口。保存应用实例、打开的界面和当前定位，并初始化各个 SDK。
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static double pointX;
    private static double pointY;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public LocationService locationService;
    /**
     * Filled by addActivity and trimmed by removeActivity; exitApp is the only place that clears
     * all of it.
     */
    private final List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.init(this);
        locationService = new LocationService();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name(RealmHelper.DB_NAME).build());
        LogReport.getInstance().init(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    //退出应用：关闭所有界面
    public void exitApp() {
        // Iterates a copy, so a removeActivity call made while an activity finishes cannot change
        // the list under the loop.
        for (Activity activity : new LinkedList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    public static double getPointX() {
        return pointX;
    }

    public static double getPointY() {
        return pointY;
    }

    public static void setPointXY(double x, double y) {
        pointX = x;
        pointY = y;
    }

    //检查存储权限，没有则申请
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only write access is checked, but both storage permissions are requested, with request
        // code 1 for the activity's result callback.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
