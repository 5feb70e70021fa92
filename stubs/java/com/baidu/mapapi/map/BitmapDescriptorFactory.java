/* Stand-in for the Baidu Map SDK's BitmapDescriptorFactory. fromResource decodes nothing, so it
   works in static initialisers before any Context exists. */
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
