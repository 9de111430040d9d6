/*
 * Builds its whole content in code: a vertical, centred box with a dark rounded background, a
 * square SpinnerView, and a text that stays hidden until setLoadingText gives it a non-empty
 * value. The inner SpinnerView reads the outer delay field each time it reposts its ticker, so a
 * setDelay call takes effect from the next step. The ticker starts when the spinner is attached to
 * a window and stops when it is detached.
 */
package com.peltanix.orgfarm.view.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltanix.orgfarm.utils.Tools;

/**
 * The loading box: a spinner with a text under it, white on a dark rounded background. The
 * spinner moves one step every `delay` ms while the view is attached to a window.
 */
public class LoadingView extends LinearLayout {

    /**
     * Shared with SpinnerView, which reads it at every repost of its ticker.
     */
    private int delay = 100;
    private SpinnerView spinnerView;
    private TextView textView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = Tools.dip2px(context, 16);
        setPadding(padding, padding, padding, padding);
        // Keeps the box at least 100dp wide even when the text is hidden or short.
        setMinimumWidth(Tools.dip2px(context, 100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(Tools.dip2px(context, 8));
        setBackground(background);

        spinnerView = new SpinnerView(context);
        int size = Tools.dip2px(context, 36);
        // The spinner is 36dp square, and onDraw sizes the spokes from the smaller half of this.
        addView(spinnerView, new LayoutParams(size, size));

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(GONE);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = Tools.dip2px(context, 10);
        addView(textView, textParams);
    }

    /**
     * Time in ms between two steps of the spinner.
     */
    public void setDelay(int delay) {
        // Zero or negative values fall back to 100 ms instead of reposting the ticker with no
        // wait.
        this.delay = delay > 0 ? delay : 100;
    }

    public void setLoadingText(String text) {
        textView.setText(text);
        // Null or empty text hides the TextView, so its top margin adds no space.
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * Twelve spokes; the bright one moves on by one spoke every `delay` ms.
     */
    private class SpinnerView extends View {

        private static final int COUNT = 12;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Index of the brightest spoke, from 0 to 11.
         */
        private int step;

        private final Runnable ticker = new Runnable() {
            @Override
            public void run() {
                // Wraps from 11 back to 0, then asks for a redraw and reposts itself, which keeps
                // the chain going until the callback is removed.
                step = (step + 1) % COUNT;
                invalidate();
                postDelayed(this, delay);
            }
        };

        SpinnerView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Removing first stops a second ticker chain from starting if the view is attached
            // again.
            removeCallbacks(ticker);
            postDelayed(ticker, delay);
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(ticker);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy);
            // A 108 px square, for example, gives radius 54 and stroke 10.8.
            float stroke = radius / 5f;
            paint.setStrokeWidth(stroke);
            for (int i = 0; i < COUNT; i++) {
                // the spoke at `step` is brightest, the ones behind it fade out
                int age = (step - i + COUNT) % COUNT;
                // Alpha falls by 200/12 per step of age in integer arithmetic: age 0 gives 255,
                // and age 11 gives 255 - 2200 / 12 = 72.
                paint.setAlpha(255 - age * 200 / COUNT);
                canvas.save();
                // Spoke i is rotated by i times 30 degrees about the centre.
                canvas.rotate(i * 360f / COUNT, cx, cy);
                // Draws the outer half of the radius and stops stroke/2 short of the edge, so the
                // round cap stays inside the view; in a 108 px view the line runs from y 27 to
                // 5.4.
                canvas.drawLine(cx, cy - radius / 2f, cx, cy - radius + stroke / 2f, paint);
                canvas.restore();
            }
        }
    }
}
