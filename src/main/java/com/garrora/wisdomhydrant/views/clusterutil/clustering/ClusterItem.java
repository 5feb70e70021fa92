package com.garrora.wisdomhydrant.views.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A point that ClusterManager places on the map, alone or grouped with its neighbours.
 */
public interface ClusterItem {

    LatLng getPosition();

    /**
     * The icon of this item's own marker, used while it is not grouped.
     */
    BitmapDescriptor getBitmapDescriptor();
}
