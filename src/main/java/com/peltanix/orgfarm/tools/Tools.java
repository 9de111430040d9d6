package com.peltanix.orgfarm.tools;

import android.content.Context;
import android.widget.Toast;

import com.peltanix.orgfarm.utils.StringUtils;
import com.tencent.mmkv.MMKV;

/**
 * Small helpers for the web and list screens.
 */
public class Tools {

    /**
     * Stores the answer the agreement page gave (1 agreed, else not) in MMKV under "agree_type".
     */
    public static void saveAgreee(Context context, int type) {
        MMKV.defaultMMKV().encode("agree_type", String.valueOf(type));
    }

    /**
     * Shows a short message. A toast, because callers often finish the screen right after.
     */
    public static void showAlert3(Context context, String msg) {
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
