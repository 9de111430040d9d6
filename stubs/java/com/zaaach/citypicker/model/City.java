package com.zaaach.citypicker.model;

/** Stand-in for the CityPicker library's city (no registry serves it here): a name and its 6-digit area code. */
public class City {

    private final String name;
    private final String code;

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
