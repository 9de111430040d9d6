package com.david.picker.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the address picker library (no registry serves it here): show() opens a bottom
 * Dialog with a ListView to pick a province, then a city, then a district, read from the
 * class-path file /addresspicker/areas.txt ("province,city,district,postcode" a line), and calls
 * onSelected(province, city, district, postcode) at the end.
 */
public class AddressPickerPopupWindow {

    public interface OnAddressPickerSelectListener {
        void onSelected(String province, String city, String town, String postCode);
    }

    private static final String[] TITLES = {"选择省份", "选择城市", "选择区县"};

    private final Activity activity;
    private final List<String[]> areas = readAreas();
    private final String[] picked = new String[3];
    private final List<String> shown = new ArrayList<>();
    private int level;
    private OnAddressPickerSelectListener listener;
    private Dialog dialog;
    private TextView title;
    private ArrayAdapter<String> adapter;

    public AddressPickerPopupWindow(Activity activity) {
        this.activity = activity;
    }

    public void setOnAddressPickerSelectListener(OnAddressPickerSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        title = new TextView(activity);
        title.setTextSize(16);
        title.setPadding(40, 30, 40, 30);
        root.addView(title);
        ListView list = new ListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shown);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(shown.get(position));
            }
        });
        root.addView(list);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        level = 0;
        showLevel();
        dialog.show();
    }

    private void pick(String name) {
        picked[level] = name;
        if (level < 2) {
            level++;
            showLevel();
            return;
        }
        String postCode = "";
        for (String[] area : areas) {
            if (area[0].equals(picked[0]) && area[1].equals(picked[1]) && area[2].equals(picked[2])) {
                postCode = area[3];
            }
        }
        dialog.dismiss();
        if (listener != null) {
            listener.onSelected(picked[0], picked[1], picked[2], postCode);
        }
    }

    /** Lists the distinct names of this level under what was picked above it. */
    private void showLevel() {
        shown.clear();
        for (String[] area : areas) {
            boolean under = true;
            for (int i = 0; i < level; i++) {
                under &= area[i].equals(picked[i]);
            }
            if (under && !shown.contains(area[level])) {
                shown.add(area[level]);
            }
        }
        title.setText(TITLES[level]);
        adapter.notifyDataSetChanged();
    }

    private static List<String[]> readAreas() {
        List<String[]> areas = new ArrayList<>();
        InputStream in = AddressPickerPopupWindow.class.getResourceAsStream("/addresspicker/areas.txt");
        if (in == null) {
            return areas;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                if (parts.length == 4) {
                    areas.add(parts);
                }
            }
        } catch (IOException ignored) {
            // a partly read list is still shown
        }
        return areas;
    }
}
