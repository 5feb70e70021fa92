/*
 * Supplies Baidu map marker icons chosen by an integer kind, in a normal set and a deep set. All
 * descriptors are created once from mipmap resources when the class initializes and are then
 * shared by every caller. Both lookups use the same mapping: kinds 1 to 4, 6 and 8 each get their
 * own icon, and kind 5 and any other value, including 0, 7 and negatives, get the green icon.
 */
package com.garrora.wisdomhydrant.publicdata;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.garrora.wisdomhydrant.R;

public class MapResource {
    /**
     * Static fields are created once at class initialization and reused on every call.
     */
    static BitmapDescriptor bmpRed = BitmapDescriptorFactory.fromResource(R.mipmap.xfsgj);
    static BitmapDescriptor bmpBlue = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_blue);
    static BitmapDescriptor bmpYellow = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_yellow);
    static BitmapDescriptor bmpGrey = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_grey);
    static BitmapDescriptor bmpGreen = BitmapDescriptorFactory.fromResource(R.mipmap.xfszc);

    /**
     * Deep variants, parallel one for one with the set above.
     */
    static BitmapDescriptor bmpRedDeep = BitmapDescriptorFactory.fromResource(R.mipmap.xfsgj_deep);
    static BitmapDescriptor bmpBlueDeep = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_blue_deep);
    static BitmapDescriptor bmpYellowDeep = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_yellow_deep);
    static BitmapDescriptor bmpGreyDeep = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_grey_deep);
    static BitmapDescriptor bmpGreenDeep = BitmapDescriptorFactory.fromResource(R.mipmap.xfszc_deep);

    static BitmapDescriptor bmgCheckWait = BitmapDescriptorFactory.fromResource(R.mipmap.xfsqt);
    static BitmapDescriptor bmgCheckDone = BitmapDescriptorFactory.fromResource(R.mipmap.img_xjsucceed);

    static BitmapDescriptor bmgCheckWaitdeep = BitmapDescriptorFactory.fromResource(R.mipmap.xfsqt_deep);
    static BitmapDescriptor bmgCheckDonedeep = BitmapDescriptorFactory.fromResource(R.mipmap.img_xjsucceed_deep);

    /**
     * Tests 6 and 8 before 1 to 5; e.g. kind 3 fails the tests for 6, 8, 1 and 2, then matches and
     * returns bmpYellow, while kind 7 fails every test and ends at bmpGreen.
     */
    public static BitmapDescriptor getBitmapByKind(int kind) {
        BitmapDescriptor bitmapDescriptor =
                kind == 6 ? bmgCheckWait:
                        kind == 8 ? bmgCheckDone :
                        kind == 1 ? bmpRed:
                                kind == 2 ? bmpBlue:
                                        kind == 3 ? bmpYellow:
                                                kind == 4 ? bmpGrey:
                                                        kind == 5 ? bmpGreen:
                                                                bmpGreen;
        return bitmapDescriptor;
    }

    /**
     * Same mapping as getBitmapByKind but returns the deep variant, e.g. kind 8 gives
     * bmgCheckDonedeep and kind 9 gives bmpGreenDeep.
     */
    public static BitmapDescriptor getDeepBitmapByKind(int kind) {
        BitmapDescriptor bitmapDescriptor =
                        kind == 6 ? bmgCheckWaitdeep:
                                kind == 8 ? bmgCheckDonedeep :
                                kind == 1 ? bmpRedDeep:
                                        kind == 2 ? bmpBlueDeep:
                                                kind == 3 ? bmpYellowDeep:
                                                        kind == 4 ? bmpGreyDeep:
                                                                kind == 5 ? bmpGreenDeep:
                                                                        bmpGreenDeep;
        return bitmapDescriptor;
    }

}
