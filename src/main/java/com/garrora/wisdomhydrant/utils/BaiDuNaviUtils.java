/*
 * Puts navigation-engine setup and route launching behind one process-wide instance. init records
 * the activity and loading dialog that every later call uses, then either initialises the engine
 * or asks for storage and fine-location permission. initNavi is public, so the initialisation can
 * also be run after permission is granted. routeplanToNavi needs an initialised engine and
 * location permission. It builds a two-node route from the position stored in BaseApplication to
 * the target and launches the navigator. The loading dialog is dismissed when the navigator opens
 * or when route planning fails.
 */
package com.garrora.wisdomhydrant.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:百度导航。init 检查权限后初始化导航引擎，routeplanToNavi 从当前位置规划到目标点并开始导航。
 * 坐标约定与全应用一致：x 为纬度，y 为经度。
 */
public class BaiDuNaviUtils {
    /**
     * Request codes 1 and 2 come back to the activity's onRequestPermissionsResult and tell the
     * init request apart from the request made before routing.
     */
    private static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;
    /**
     * The engine receives this folder name together with the external storage root.
     */
    private static final String APP_FOLDER_NAME = "WisdomHydrant";
    private static final String[] authBaseArr = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private static BaiDuNaviUtils instance;

    private Activity mActivity;
    private LoadingDialog mLoadingDialog;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized BaiDuNaviUtils getInstance() {
        if (instance == null) {
            instance = new BaiDuNaviUtils();
        }
        return instance;
    }

    /**
     * Must run before routeplanToNavi, because hasPermissions and the toasts use mActivity and
     * only this method sets it.
     */
    public void init(Activity activity, LoadingDialog dialog) {
        mActivity = activity;
        mLoadingDialog = dialog;
        if (hasPermissions(authBaseArr)) {
            initNavi();
        } else {
            ActivityCompat.requestPermissions(activity, authBaseArr, authBaseRequestCode);
        }
    }

    public void initNavi() {
        // An engine that is already initialised is left alone, so calling init again from another
        // screen does nothing here.
        if (BaiduNaviManager.isNaviInited()) {
            return;
        }
        BaiduNaviManager.getInstance().init(mActivity, Environment.getExternalStorageDirectory().getPath(),
                APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                    }

                    @Override
                    public void initStart() {
                    }

                    @Override
                    public void initSuccess() {
                    }

                    @Override
                    public void initFailed() {
                        T.showShort(mActivity, "导航初始化失败");
                    }
                });
    }

    public void routeplanToNavi(BNRoutePlanNode.CoordinateType coType, double x, double y, final int taskId) {
        if (!BaiduNaviManager.isNaviInited()) {
            T.showShort(mActivity, "导航还未初始化");
            return;
        }
        // Location permission is checked again, with its own request code 2. Without it the method
        // returns without routing and has to be called again after the grant.
        if (!hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, authComRequestCode);
            return;
        }
        // Each node takes longitude first: BaseApplication's Y then X for the start, and y then x
        // for the target, following the class convention that x is latitude and y is longitude.
        BNRoutePlanNode sNode = new BNRoutePlanNode(BaseApplication.getPointY(), BaseApplication.getPointX(), "我的位置", null, coType);
        BNRoutePlanNode eNode = new BNRoutePlanNode(y, x, "出警任务" + taskId, null, coType);
        List<BNRoutePlanNode> list = new ArrayList<>();
        list.add(sNode);
        list.add(eNode);
        BaiduNaviManager.getInstance().launchNavigator(mActivity, list, 1, true, new BaiduNaviManager.RoutePlanListener() {
            @Override
            public void onJumpToNavigator() {
                // The dialog is optional; a null dialog passed to init is skipped here and in the
                // failure callback.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }

            @Override
            public void onRoutePlanFailed() {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                T.showShort(mActivity, "算路失败");
            }
        });
    }

    private boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
