package com.peltanix.orgfarm.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Locale;

/**
 * Small helpers for screens and the network layer.
 */
public class Tools {

    /**
     * dp to pixels for the screen's density, rounded, e.g. 25dp at density 3.0 gives 75.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * MIME type from the file name's extension; application/octet-stream when it is not known.
     */
    public static String guessMimeType(String path) {
        String type = null;
        if (path != null) {
            type = URLConnection.getFileNameMap().getContentTypeFor(path);
            if (type == null) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                if (extension != null && extension.length() > 0) {
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
                }
            }
        }
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * Hides the soft keyboard of the activity's focused view (or its window when nothing has focus).
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
