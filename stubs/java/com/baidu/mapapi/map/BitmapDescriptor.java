/* Stand-in for the Baidu Map SDK's BitmapDescriptor: an icon made from a drawable resource.
   No map is drawn, so nothing is decoded and no Context is needed. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
