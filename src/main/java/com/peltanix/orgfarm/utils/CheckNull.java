package com.peltanix.orgfarm.utils;

public class CheckNull {

    /**
     * True when the model is present (not null).
     */
    public static boolean checkModel(Object model) {
        return model != null;
    }
}
