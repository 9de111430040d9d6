package com.peltanix.orgfarm.model;

import java.io.Serializable;

/**
 * One position of the profession list (v1/professions/list), picked in the web screens.
 */
public class ProfessionsModel implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
