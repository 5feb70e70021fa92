package com.garrora.wisdomhydrant.views.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.garrora.wisdomhydrant.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Puts a set of items on a Baidu map, grouping the ones that lie close together at the current
 * zoom into one cluster marker.
 * <p>
 * Grouping: two items belong together when both their latitude and longitude differ by less than
 * CLUSTER_PIXELS screen pixels at the map's zoom (one pixel spans 360 / (256 * 2^zoom) degrees).
 * Items are taken in the order they were added; each item not yet grouped starts a cluster and
 * pulls in the remaining items near it. A group of one is drawn with the item's own icon.
 * <p>
 * Register it as the map's status listener and marker click listener: it reclusters whenever a
 * map status change finishes, and turns marker taps into onClusterClick / onClusterItemClick.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {

    private static final int CLUSTER_PIXELS = 50;

    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final MarkerCollection markers;
    private BitmapDescriptor clusterIcon;

    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
        this.markers = new MarkerCollection(map);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    /**
     * The items show up on the map at the next cluster() or map status change.
     */
    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    public MarkerCollection getMarkerCollection() {
        return markers;
    }

    /**
     * Replaces the markers on the map with one marker per group of the current items.
     */
    public void cluster() {
        MapStatus status = map.getMapStatus();
        markers.clear();
        for (Cluster<T> cluster : group(status.zoom)) {
            if (cluster.getSize() == 1) {
                T item = cluster.getFirst();
                markers.addMarker(new MarkerOptions().position(item.getPosition())
                        .icon(item.getBitmapDescriptor()), item);
            } else {
                markers.addMarker(new MarkerOptions().position(cluster.getPosition())
                        .icon(getClusterIcon()), cluster);
            }
        }
    }

    private List<Cluster<T>> group(float zoom) {
        double threshold = CLUSTER_PIXELS * 360.0 / (256.0 * Math.pow(2, zoom));
        List<Cluster<T>> clusters = new ArrayList<>();
        boolean[] grouped = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (grouped[i]) {
                continue;
            }
            T first = items.get(i);
            Cluster<T> cluster = new Cluster<>(first);
            grouped[i] = true;
            LatLng center = first.getPosition();
            for (int j = i + 1; j < items.size(); j++) {
                LatLng p = items.get(j).getPosition();
                if (!grouped[j] && Math.abs(p.latitude - center.latitude) < threshold
                        && Math.abs(p.longitude - center.longitude) < threshold) {
                    cluster.add(items.get(j));
                    grouped[j] = true;
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private BitmapDescriptor getClusterIcon() {
        if (clusterIcon == null) {
            clusterIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_circle_blue);
        }
        return clusterIcon;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        cluster();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object owner = markers.getOwner(marker);
        if (owner instanceof Cluster) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick((Cluster<T>) owner);
        }
        if (owner != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick((T) owner);
        }
        return false;
    }
}
