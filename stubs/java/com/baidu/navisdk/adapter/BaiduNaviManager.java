/* Stand-in for the Baidu Navi SDK's BaiduNaviManager. init reports success on the main thread
   (onAuthResult(0, ..), initStart, initSuccess) and sets the inited flag. launchNavigator hands the
   route to a navigation app on the device: on the main thread it starts an ACTION_VIEW intent for
   a geo: URI of the last node (the host records it) and calls onJumpToNavigator; before init or
   with fewer than two nodes it calls onRoutePlanFailed and returns false. */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {

    private static BaiduNaviManager instance;
    private static boolean naviInited;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private BaiduNaviManager() {
    }

    public static synchronized BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    public static boolean isNaviInited() {
        return naviInited;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName,
                     final NaviInitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthResult(0, "授权成功");
                listener.initStart();
                naviInited = true;
                listener.initSuccess();
            }
        });
    }

    public boolean launchNavigator(final Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, final RoutePlanListener listener) {
        if (!naviInited || nodes == null || nodes.size() < 2) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRoutePlanFailed();
                }
            });
            return false;
        }
        BNRoutePlanNode end = nodes.get(nodes.size() - 1);
        String label = end.getName() == null ? "" : "(" + Uri.encode(end.getName()) + ")";
        final Uri uri = Uri.parse("geo:" + end.getLatitude() + "," + end.getLongitude()
                + "?q=" + end.getLatitude() + "," + end.getLongitude() + label);
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                listener.onJumpToNavigator();
            }
        });
        return true;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
