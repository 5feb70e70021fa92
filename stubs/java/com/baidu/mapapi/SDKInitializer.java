/* Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context that the SDK's
   services (the reverse geocoder) work with. The app calls initialize(...) once at start; a
   MapView records its context too, so the geocoder has one even when initialize was not called. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Stand-in accessor: the application context recorded so far, or null. */
    public static Context getContext() {
        return sContext;
    }
}
