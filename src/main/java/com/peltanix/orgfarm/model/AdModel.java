/*
 * Serializable advertisement entry with public fields for text, image, link, and integer skip and
 * link types.
 */
package com.peltanix.orgfarm.model;

import java.io.Serializable;

public class AdModel implements Serializable{

    public String id;
    public String title;
    public String image;
    public String url;
    public int skipType;
    public String channel;
    public String sorting;
    public String isRecommend;
    public int urlType;
}
