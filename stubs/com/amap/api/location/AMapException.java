// Stand-in for the AMap location SDK 1.x (a location device): the error of a fix; 0 means none.
package com.amap.api.location;

public class AMapException {

    private final int errorCode;

    public AMapException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
