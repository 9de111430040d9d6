/*
 * One startLocation gives at most one report, and the only part of the option it reads is the HTTP
 * timeout. The SDK's client, unless set to locate once, keeps reporting at the option's interval.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.model.City;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap location SDK's client (a location device and service, no registry serves
 * it here): startLocation() reports, on the main thread, the last position Android's
 * LocationManager knows (GPS, else network) with place names from android.location.Geocoder
 * (adcode: the city's area code in the city picker's list, "" for a city not there); with no
 * position it reports error 12 "no fix" after the option's timeout. stopLocation()/onDestroy()
 * cancel a pending report.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable pending;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        int type = 1;
        Location fix = lastKnown(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            type = 2;
            fix = lastKnown(LocationManager.NETWORK_PROVIDER);
        }
        final Location position = fix;
        final int locationType = type;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                AMapLocation result = position != null ? describe(position, locationType) : noFix();
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        };
        handler.postDelayed(pending, position != null ? 0 : option.getHttpTimeOut());
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private Location lastKnown(String provider) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager == null ? null : manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null; // no permission, or no such provider
        }
    }

    private static AMapLocation noFix() {
        AMapLocation result = new AMapLocation();
        result.errorCode = 12;
        result.errorInfo = "no fix";
        return result;
    }

    private AMapLocation describe(Location position, int type) {
        AMapLocation result = new AMapLocation();
        result.locationType = type;
        result.latitude = position.getLatitude();
        result.longitude = position.getLongitude();
        result.accuracy = position.getAccuracy();
        try {
            List<Address> found = Geocoder.isPresent()
                    ? new Geocoder(context, Locale.CHINA).getFromLocation(result.latitude, result.longitude, 1) : null;
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                result.address = text(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                result.country = text(a.getCountryName());
                result.province = text(a.getAdminArea());
                result.city = text(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                result.district = text(a.getSubLocality());
                result.street = text(a.getThoroughfare());
                result.streetNum = text(a.getSubThoroughfare());
                result.adCode = areaCode(result.city);
                result.aoiName = text(a.getFeatureName());
            }
        } catch (IOException | IllegalArgumentException e) {
            // the position is still reported, without place names
        }
        return result;
    }

    private static String areaCode(String city) {
        for (City known : CityPicker.readCities()) {
            if (known.getName().equals(city)) {
                return known.getCode();
            }
        }
        return "";
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
