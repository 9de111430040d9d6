package com.zaaach.citypicker.model;

/** Stand-in for the CityPicker library's hot city (no registry serves it here): the type of CityPicker.setHotCities, to which the app passes null. */
public class HotCity {
}
