package com.garrora.wisdomhydrant.views.clusterutil.clustering;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

/**
 * The markers ClusterManager has put on the map, each with what it stands for (a single item or
 * a Cluster).
 */
public class MarkerCollection {

    private final BaiduMap map;
    private final Map<Marker, Object> owners = new HashMap<>();

    MarkerCollection(BaiduMap map) {
        this.map = map;
    }

    Marker addMarker(MarkerOptions options, Object owner) {
        Marker marker = (Marker) map.addOverlay(options);
        owners.put(marker, owner);
        return marker;
    }

    /**
     * null when the marker is not one of this collection's.
     */
    Object getOwner(Marker marker) {
        return owners.get(marker);
    }

    /**
     * Removes every marker of this collection from the map.
     */
    public void clear() {
        for (Marker marker : owners.keySet()) {
            marker.remove();
        }
        owners.clear();
    }
}
