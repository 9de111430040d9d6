/*
 * Serializable result of ApiService.loadImage with the stored file's id, name, size, type and
 * several sized paths.
 */
package com.peltanix.orgfarm.model;

import java.io.Serializable;

public class UpLoadModel implements Serializable{

    public String fileSize;
    public String fileType;
    public String id;
    public String name;
    public String path;
    public String pathBig;
    public String pathSmall;
    public String pathThumbnail;
}
