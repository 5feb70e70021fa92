/* Stand-in for the Baidu Map SDK's MapView: a plain FrameLayout holding a BaiduMap (the map's
   state). No tiles or controls are drawn; lifecycle calls and control positions are only kept. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();
    private Point zoomControlsPosition;
    private Point scaleControlPosition;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (SDKInitializer.getContext() == null) {
            SDKInitializer.initialize(context);
        }
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void setZoomControlsPosition(Point point) {
        zoomControlsPosition = point;
    }

    public void setScaleControlPosition(Point point) {
        scaleControlPosition = point;
    }
}
