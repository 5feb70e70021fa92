/* Stand-in for Baidu Location's LocationClient. While started it hands fixes to its listeners on
   the main thread: one after start() (and after requestLocation()), then every scanSpan ms when
   the option asks for it. A fix is the platform's last known location (LocationManager: GPS,
   then network, then passive provider), which a run or test sets through the host; when the
   platform has none, the listeners get null. With the option's address switch on, the address
   comes from android.location.Geocoder, or is the fix's coordinates when that gives nothing.
   Like a real receiver, a fix takes a moment (FIX_DELAY_MS) after start() or requestLocation(). */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private static final long FIX_DELAY_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    // Delivers a fix and, with a scan span, schedules the next one.
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private final Runnable request = new Runnable() {
        @Override
        public void run() {
            if (started) {
                deliver();
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.postDelayed(scan, FIX_DELAY_MS);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
        handler.removeCallbacks(request);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix; 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.postDelayed(request, FIX_DELAY_MS);
        return 0;
    }

    private void deliver() {
        BDLocation location = currentLocation();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation currentLocation() {
        Location fix = lastKnownLocation();
        if (fix == null) {
            return null;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.getAccuracy());
        location.setDirection(fix.getBearing());
        if (option.needAddress) {
            location.setAddrStr(address(fix));
        }
        return location;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        for (String provider : PROVIDERS) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission, or no such provider: the platform gives nothing here.
            }
        }
        return null;
    }

    private String address(Location fix) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0
                        && found.get(0).getAddressLine(0) != null) {
                    return found.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // No answer from the platform's geocoder; fall back to the coordinates.
            }
        }
        return String.format(Locale.US, "%.5f,%.5f", fix.getLatitude(), fix.getLongitude());
    }
}
