/* Stand-in for the Baidu Map SDK's MapPoi: a map-label POI passed to OnMapClickListener. The
   stand-in draws no labels, so none is ever tapped. */
package com.baidu.mapapi.map;

public class MapPoi {
}
