package com.peltanix.orgfarm.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown for a "send code" TextView: start() disables it and shows the seconds left
 * ("60s", "59s", ...) every second; at the end it is enabled again with its original text.
 */
public class TimeCountUtils extends CountDownTimer {

    private static final long TOTAL_TIME = 60 * 1000;
    private static final long INTERVAL = 1000;

    private final TextView textView;
    private final CharSequence originalText;

    public TimeCountUtils(Context context, TextView textView) {
        super(TOTAL_TIME, INTERVAL);
        this.textView = textView;
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setClickable(false);
        // Rounded, so the first tick shows 60s even when a few ms have passed.
        textView.setText((millisUntilFinished + 500) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(originalText);
        textView.setEnabled(true);
        textView.setClickable(true);
    }
}
