package com.peltanix.orgfarm.provider;

import android.content.Context;

/**
 * Holds the application context for code that has none at hand (ToastUtils, the interceptor).
 * AppApplication calls init first thing.
 */
public class ContextProvider {

    private static volatile ContextProvider mInstance;

    private final Context mContext;

    private ContextProvider(Context context) {
        mContext = context;
    }

    public static void init(Context context) {
        mInstance = new ContextProvider(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static ContextProvider get() {
        if (mInstance == null) {
            throw new IllegalStateException("ContextProvider.init was not called");
        }
        return mInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
