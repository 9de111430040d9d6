/*
 * Serializable location record whose id, parentId, name, center, level and code fields are all
 * strings; ApiService.loadLocation returns it without an envelope.
 */
package com.peltanix.orgfarm.model;

import java.io.Serializable;

public class LocationModel implements Serializable {

    public String id;
    public String parentId;
    public String name;
    public String center;
    public String level;
    public String adcode;
    public String citycode;
}
