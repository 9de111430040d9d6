package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/** Stand-in for the CityPicker library's pick callback (no registry serves it here). */
public interface OnPickListener {

    /** A city was tapped; position is its row in the list. */
    void onPick(int position, City data);

    /** The user asked to locate again. */
    void onLocate();
}
