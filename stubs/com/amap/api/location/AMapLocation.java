// Stand-in for the AMap location SDK 1.x (a location device): a fix with the place it lies in.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String province;
    private final String city;
    /**
     * Fixed at 0, so every fix reads as successful, unlike the SDK.
     */
    private final AMapException exception = new AMapException(0);

    public AMapLocation(String provider, String province, String city) {
        super(provider);
        this.province = province;
        this.city = city;
    }

    public AMapException getAMapException() {
        return exception;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
