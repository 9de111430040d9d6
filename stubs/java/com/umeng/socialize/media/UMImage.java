package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK's image (no registry serves it here): an http(s) URL or a local file path. */
public class UMImage {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final String source;
    private UMImage thumb;

    public UMImage(Context context, String urlOrPath) {
        this.source = urlOrPath;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The URL or file path the image was made from. */
    public String getSource() {
        return source;
    }
}
