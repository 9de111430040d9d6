package com.amap.api.location;

/** Stand-in for the AMap location SDK's callback (no registry serves it here). */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
