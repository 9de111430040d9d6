package com.peltanix.orgfarm.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.peltanix.orgfarm.provider.ContextProvider;

/**
 * Toasts on the application context, so callers need no Context. Shown on the main thread even
 * when called from another one.
 */
public class ToastUtils {

    public static void showShort(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextProvider.get().getContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ContextProvider.get().getContext(), msg, duration).show();
                }
            });
        }
    }
}
