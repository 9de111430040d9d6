package com.peltanix.orgfarm.utils;

import android.os.SystemClock;

/**
 * isDoubleClick() is true when it was last answered false less than {@link #MIN_CLICK_DELAY_TIME}
 * ms ago; one clock for the whole app.
 */
public class NoDoubleClickUtils {

    public static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime = -1;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
