package com.zaaach.citypicker.model;

/** Stand-in for the CityPicker library's hot city (no registry serves it here): a city offered first. */
public class HotCity extends City {

    public HotCity(String name, String code) {
        super(name, code);
    }
}
