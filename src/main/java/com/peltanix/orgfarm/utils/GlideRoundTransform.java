/*
 * Glide bitmap transformation that centre-crops to the requested size and then rounds the corners
 * by a fixed pixel radius. equals, hashCode and updateDiskCacheKey all use only the ID string and
 * the radius, so Glide's memory and disk caches treat two instances with the same radius as the
 * same transformation.
 */
package com.peltanix.orgfarm.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops the image to the target size (centre crop) and rounds its corners by the given radius in
 * pixels (callers pass Tools.dip2px(context, 25)).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.peltanix.orgfarm.utils.GlideRoundTransform";
    /**
     * Computed once from Glide's Key.CHARSET; the same bytes start every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, radius);
        // The intermediate crop goes back to the pool only when it is a new bitmap that
        // roundedCorners did not return; pooling the input or the result would hand out a bitmap
        // that is still in use.
        if (cropped != toTransform && cropped != rounded) {
            pool.put(cropped);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as 4 big-endian bytes, for example 75 becomes 00 00 00 4B, so
        // different radii produce different disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
