package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's options (no registry serves it here): the time a start
 * waits for a fix before it reports an error. The stand-in has one way to locate:
 * the mode, purpose and mock setters keep nothing.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    /** Milliseconds a start waits before reporting that no fix was found. */
    private long httpTimeOut = 30000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean enable) {
        return this;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }
}
