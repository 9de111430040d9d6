package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Stand-in for the Umeng share SDK's share action (no registry serves it here): share() calls
 * onStart, then hands the link (as text) or the image to WeChat (package com.tencent.mm) with an
 * ACTION_SEND Intent; onResult once WeChat is started, onError when no app takes it. close()
 * drops the callback.
 */
public class ShareAction {

    static final String WECHAT = "com.tencent.mm";

    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
    private UMWeb web;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        this.image = null;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        this.web = null;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void close() {
        listener = null;
    }

    public void share() {
        SHARE_MEDIA target = platform;
        if (listener != null) {
            listener.onStart(target);
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT);
        if (web != null) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, join(web.getTitle(), web.getDescription(), web.getUrl()));
        } else if (image != null) {
            String source = image.getSource();
            if (source != null && source.matches("(?i)https?://.*")) {
                intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, source);
            } else {
                Uri uri = publish(source);
                if (uri == null) {
                    fail(target, "The image could not be prepared");
                    return;
                }
                intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            fail(target, "WeChat is not installed");
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(target, "WeChat is not installed");
            return;
        } catch (RuntimeException e) { // e.g. a file Uri refused on Android 7+
            fail(target, "The image could not be handed to WeChat");
            return;
        }
        if (listener != null) {
            listener.onResult(target);
        }
    }

    /**
     * Puts a local image into the media store, so another app may read it (a content Uri); where
     * that fails, the file's own Uri (Android 7+ refuses to hand it over: reported as an error).
     */
    private Uri publish(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, "share", null);
            if (uri != null) {
                return Uri.parse(uri);
            }
        } catch (Exception e) {
            // falls back to the file itself
        }
        return Uri.fromFile(new File(path));
    }

    private void fail(SHARE_MEDIA target, String message) {
        if (listener != null) {
            listener.onError(target, new Throwable(message));
        }
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        return text.toString();
    }
}
