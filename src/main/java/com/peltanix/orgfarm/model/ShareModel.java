/*
 * Serializable holder of the title, content, link and two image strings for a share.
 */
package com.peltanix.orgfarm.model;

import java.io.Serializable;

public class ShareModel implements Serializable {

    public String title;
    public String content;
    public String url;
    public String image;
    public String imageUrl;
}
