/* Stand-in for the Baidu Map SDK's Polyline: a line through points of the map. */
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {
}
