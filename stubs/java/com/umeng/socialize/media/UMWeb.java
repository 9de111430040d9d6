package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's web link (no registry serves it here): URL, title, description.
 * The link is shared as text, so setThumb keeps nothing.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
