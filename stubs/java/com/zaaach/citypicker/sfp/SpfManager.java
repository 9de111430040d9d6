package com.zaaach.citypicker.sfp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the CityPicker library's preference store (no registry serves it here): remembers
 * the codes of recently picked cities, most recent first, in SharedPreferences "citypicker",
 * key "recent_cities" (comma-separated, at most 5).
 */
public class SpfManager {

    private static final int MAX = 5;

    private final SharedPreferences prefs;

    public SpfManager(Context context) {
        prefs = context.getSharedPreferences("citypicker", Context.MODE_PRIVATE);
    }

    public void insertCity(String code) {
        String saved = prefs.getString("recent_cities", "");
        List<String> codes = new ArrayList<>();
        if (!TextUtils.isEmpty(saved)) {
            codes.addAll(Arrays.asList(saved.split(",")));
        }
        codes.remove(code);
        codes.add(0, code);
        while (codes.size() > MAX) {
            codes.remove(codes.size() - 1);
        }
        prefs.edit().putString("recent_cities", TextUtils.join(",", codes)).apply();
    }
}
