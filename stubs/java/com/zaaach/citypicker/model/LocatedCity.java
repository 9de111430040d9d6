package com.zaaach.citypicker.model;

/** Stand-in for the CityPicker library's located city (no registry serves it here): the city found by location. */
public class LocatedCity extends City {

    public LocatedCity(String name, String code) {
        super(name, code);
    }
}
