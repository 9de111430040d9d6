package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK's image (no registry serves it here): an http(s) URL or a local
 * file path. The share is handed on as it is: setThumb keeps nothing, compressStyle is not read.
 */
public class UMImage {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle;

    private final String source;

    public UMImage(Context context, String urlOrPath) {
        this.source = urlOrPath;
    }

    public void setThumb(UMImage thumb) {
    }

    /** The URL or file path the image was made from. */
    public String getSource() {
        return source;
    }
}
