/*
 * A plain holder whose package-private fields and constructor only this package's client fills;
 * unset place names read as empty strings.
 */
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's result (no registry serves it here): error code
 * (0 = a position), where it came from (1 = GPS, 2 = network) and its place names.
 */
public class AMapLocation {

    int errorCode;
    String errorInfo = "success";
    int locationType;
    double latitude;
    double longitude;
    float accuracy;
    String address = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String street = "";
    String streetNum = "";
    String cityCode = "";
    String adCode = "";
    String aoiName = "";

    AMapLocation() {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAoiName() {
        return aoiName;
    }
}
