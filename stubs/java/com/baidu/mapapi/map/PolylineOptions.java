/* Stand-in for the Baidu Map SDK's PolylineOptions: BaiduMap.addOverlay makes a Polyline from it.
   No map is drawn, so the line's look and points are not kept. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline();
    }
}
