// Stand-in for the AMap location SDK 1.x (a location device): it reports no fix unless one was told
// with setLocation (as a test or an emulator would); a told fix goes to every listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    private static LocationManagerProxy instance;
    private static AMapLocation told;

    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy();
        }
        return instance;
    }

    /** Tells the device where it is (null: no fix) and reports it to the current listeners. */
    public static synchronized void setLocation(AMapLocation location) {
        told = location;
        if (instance != null && location != null) {
            for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(instance.listeners)) {
                instance.report(listener);
            }
        }
    }

    /**
     * The provider, minTime and minDistance are ignored, where the SDK schedules fixes by them;
     * here a listener hears the told fix now and at each later setLocation.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (told != null) {
            report(listener);
        }
    }

    /** The stand-in has no satellite receiver to switch. */
    public void setGpsEnable(boolean enable) {
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destory() {
        listeners.clear();
    }

    private void report(final AMapLocationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = told;
                if (location != null && listeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
