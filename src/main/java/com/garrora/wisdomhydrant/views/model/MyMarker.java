package com.garrora.wisdomhydrant.views.model;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.garrora.wisdomhydrant.publicdata.MapResource;
import com.garrora.wisdomhydrant.views.clusterutil.clustering.ClusterItem;

/**
 * One point on the main map. kind picks the icon (MapResource.getBitmapByKind), and index is the
 * row of the list the point came from.
 */
public class MyMarker implements ClusterItem {

    private final LatLng mPosition;
    private final int kind;
    private int index;

    public MyMarker(LatLng latLng, int kind) {
        this.mPosition = latLng;
        this.kind = kind;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return MapResource.getBitmapByKind(kind);
    }

    /**
     * The darker icon shown for the selected point.
     */
    public BitmapDescriptor getBitmapDeep() {
        return MapResource.getDeepBitmapByKind(kind);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
