/* Stand-in for the Baidu Map SDK's GeoCodeResult (forward geocoding, which the app never asks for). */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
