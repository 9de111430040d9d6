/*
 * Wraps the views of the shared title bar so an activity can configure them in one chained
 * expression. The constructor looks up each view once by id, so it must run after the activity's
 * content view is set; otherwise the lookups give null and later setters throw. The left and right
 * controls are made visible only by the setters that attach a click listener to them.
 */
package com.peltanix.orgfarm.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltanix.orgfarm.R;

/**
 * The title bar of layout_title_bar (included at the top of the activity layouts). Setters return
 * this so they can be chained.
 */
public class TitleBarManager {

    private Activity activity;
    private View navigationBar;
    private ImageView leftImage;
    private TextView titleTv;
    private ImageView rightImage;
    private TextView rightTv;

    /**
     * The activity is kept only as the context that color() resolves colour resources against.
     */
    public TitleBarManager(Activity activity) {
        this.activity = activity;
        navigationBar = activity.findViewById(R.id.navigationbar);
        leftImage = activity.findViewById(R.id.toolbar_left_image);
        titleTv = activity.findViewById(R.id.toolbar_title);
        rightImage = activity.findViewById(R.id.toolbar_right_iv);
        rightTv = activity.findViewById(R.id.toolbar_right_tv);
    }

    public TitleBarManager setTopbarLeftClick(View.OnClickListener listener) {
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the image first, then delegates to setTopbarLeftClick, which shows the view and
     * attaches the listener.
     */
    public TitleBarManager setTopbarLeftIcon(int resId, View.OnClickListener listener) {
        leftImage.setImageResource(resId);
        return setTopbarLeftClick(listener);
    }

    public TitleBarManager setTopbarTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    /**
     * color is a colour value (not a resource id).
     */
    public TitleBarManager setTitleColor(int color) {
        // Unlike titleColor, this colours the title only and takes the value as given.
        titleTv.setTextColor(color);
        return this;
    }

    public TitleBarManager setTopbarRightImage(int resId, View.OnClickListener listener) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(listener);
        return this;
    }

    public TitleBarManager setTopbarRightText(String text, View.OnClickListener listener) {
        rightTv.setText(text);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(listener);
        return this;
    }

    /**
     * Paints the bar background with the white colour resource, resolved through color().
     */
    public TitleBarManager backColor(int type) {
        navigationBar.setBackgroundColor(color(R.color.white));
        return this;
    }

    /**
     * Colours the title, the back arrow and the right text.
     */
    public TitleBarManager titleColor(int type) {
        // One resolved colour becomes the text colour of the title and the right text, and a
        // colour filter that tints the left image.
        int color = color(R.color.black);
        titleTv.setTextColor(color);
        leftImage.setColorFilter(color);
        rightTv.setTextColor(color);
        return this;
    }

    public TitleBarManager titleSize(int type) {
        // The size is in scaled pixels, so it follows the user's font scale setting.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return this;
    }

    /**
     * Resolves a colour resource to an ARGB value through ContextCompat, using the stored activity
     * as context.
     */
    private int color(int resId) {
        return ContextCompat.getColor(activity, resId);
    }
}
