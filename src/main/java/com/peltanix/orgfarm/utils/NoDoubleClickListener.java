package com.peltanix.orgfarm.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a second click on the same listener within
 * NoDoubleClickUtils.MIN_CLICK_DELAY_TIME ms.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private long lastClickTime = -1;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < NoDoubleClickUtils.MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
