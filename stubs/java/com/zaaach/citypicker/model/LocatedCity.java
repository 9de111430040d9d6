package com.zaaach.citypicker.model;

/** Stand-in for the CityPicker library's located city (no registry serves it here): the type of CityPicker.setLocatedCity, to which the app passes null. */
public class LocatedCity {
}
