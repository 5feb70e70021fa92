/* Stand-in for the Baidu Map SDK's BitmapDescriptor: an icon, held as its drawable resource id
   (nothing is decoded, so no Context is needed). */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in accessor: the resource id the icon was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
