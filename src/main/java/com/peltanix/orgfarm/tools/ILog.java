package com.peltanix.orgfarm.tools;

import android.util.Log;

import org.json.JSONObject;

/**
 * Logs a server answer.
 */
public class ILog {

    private static final String TAG = "ILog";

    public static void log(JSONObject json) {
        Log.d(TAG, json == null ? "null" : json.toString());
    }
}
