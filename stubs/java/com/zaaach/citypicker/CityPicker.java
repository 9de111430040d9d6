package com.zaaach.citypicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the CityPicker library (no registry serves it here): show() opens a support
 * DialogFragment listing the cities of the class-path file /citypicker/cities.txt
 * ("name,code" a line); a tap dismisses it and calls onPick(position, city). The app passes no
 * located or hot cities, so their setters keep nothing.
 */
public class CityPicker {

    private static final CityPicker INSTANCE = new CityPicker();

    private FragmentManager fragmentManager;
    private OnPickListener onPickListener;

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    public CityPicker setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** The stand-in has no animation; kept for the callers. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    public void show() {
        CityListDialog dialog = new CityListDialog();
        dialog.cities = readCities();
        dialog.listener = onPickListener;
        dialog.show(fragmentManager, "CityPicker");
    }

    /** The cities of the list; the AMap location stand-in reads their area codes here too. */
    public static List<City> readCities() {
        List<City> cities = new ArrayList<>();
        InputStream in = CityPicker.class.getResourceAsStream("/citypicker/cities.txt");
        if (in == null) {
            return cities;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split(",");
                if (parts.length == 2) {
                    cities.add(new City(parts[0].trim(), parts[1].trim()));
                }
            }
        } catch (IOException ignored) {
            // a partly read list is still shown
        }
        return cities;
    }

    /** The list of cities, built in code. */
    public static class CityListDialog extends DialogFragment {

        List<City> cities;
        OnPickListener listener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (cities == null) { // recreated by the system without its caller: nothing to report to
                dismissAllowingStateLoss();
                cities = new ArrayList<>();
            }
            LinearLayout root = new LinearLayout(getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getContext());
            title.setText("选择城市");
            title.setTextSize(18);
            title.setPadding(40, 30, 40, 30);
            root.addView(title);
            ListView list = new ListView(getContext());
            List<String> names = new ArrayList<>();
            for (City city : cities) {
                names.add(city.getName());
            }
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onPick(position, cities.get(position));
                    }
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return root;
        }
    }
}
