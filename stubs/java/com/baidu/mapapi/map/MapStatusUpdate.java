/* Stand-in for the Baidu Map SDK's MapStatusUpdate: a wanted map status, applied by BaiduMap. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    private final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    /** The status this update leads to from current, or null when it holds none. */
    MapStatus applyTo(MapStatus current) {
        if (status == null) {
            return null;
        }
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}
