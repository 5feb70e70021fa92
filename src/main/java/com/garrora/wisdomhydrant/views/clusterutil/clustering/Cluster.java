package com.garrora.wisdomhydrant.views.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Items that lie close together at the current zoom and share one marker. The marker stands at
 * the position of the first item.
 */
public class Cluster<T extends ClusterItem> {

    private final List<T> items = new ArrayList<>();

    Cluster(T first) {
        items.add(first);
    }

    void add(T item) {
        items.add(item);
    }

    T getFirst() {
        return items.get(0);
    }

    public LatLng getPosition() {
        return items.get(0).getPosition();
    }

    public int getSize() {
        return items.size();
    }
}
