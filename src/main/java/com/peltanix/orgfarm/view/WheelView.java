/*
 * Builds a column of fixed-height TextViews inside one vertical LinearLayout and scrolls it so
 * that one list row sits in the middle band. setItems, setOffset and setSeletion only record state
 * and request a layout; onLayout then scrolls to the clamped selection. After a touch is released,
 * a polling Runnable watches the scroll offset until it stops changing, and snap then settles on
 * the nearest row and reports it. onScrollChanged recolours the rows on every move, and draw adds
 * the two divider lines.
 */
package com.peltanix.orgfarm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peltanix.orgfarm.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings. It shows `offset` rows above and below the selected row (which is
 * drawn darker, between two lines) and snaps to the nearest row when scrolling stops.
 * The list is padded with `offset` blank rows at each end, so the listener gets the padded index:
 * list position + offset.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Poll interval in ms, used to detect that a fling has come to rest.
     */
    private static final int SCROLL_CHECK_DELAY = 50;
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /** list position of the selected item */
    private int selection;
    /**
     * Row height in pixels (40dp), and also the unit for turning scroll offsets into row
     * positions.
     */
    private int itemHeight;
    /**
     * Set when the rows or the selection change; the scroll to the selection waits for the next
     * onLayout, when the rows have been measured and laid out.
     */
    private boolean pendingScroll;
    /**
     * Scroll offset at the previous poll; the scroller task compares the current offset with it to
     * tell when scrolling has stopped.
     */
    private int initialY;
    private Runnable scrollerTask;
    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = Tools.dip2px(context, 40);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(Math.max(1, Tools.dip2px(context, 1)));
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                // Two polls 50 ms apart with the same offset count as stopped; otherwise the task
                // records the new offset and checks again.
                int newY = getScrollY();
                if (newY == initialY) {
                    snap(newY);
                } else {
                    initialY = newY;
                    postDelayed(scrollerTask, SCROLL_CHECK_DELAY);
                }
            }
        };
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        initData();
    }

    public void setOffset(int offset) {
        // Negative offsets are treated as zero, which gives no padding rows and a wheel one row
        // high.
        this.offset = Math.max(0, offset);
        initData();
    }

    /**
     * Selects the item at this list position (0-based).
     */
    public void setSeletion(int position) {
        // The value is not clamped here; validSelection clamps it in onLayout, so an out-of-range
        // position ends at the first or last item.
        selection = position;
        pendingScroll = true;
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * Rebuilds every row as offset blank rows, the items, then offset blank rows again, so the
     * first and last items can still reach the middle band.
     */
    private void initData() {
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        pendingScroll = true;
        requestLayout();
        refreshItemView(getScrollY());
    }

    private TextView createView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(COLOR_NORMAL);
        tv.setText(text);
        return tv;
    }

    /**
     * Clamps selection to a valid list position: 7 with 5 items gives 4, -2 gives 0, and an empty
     * list gives 0.
     */
    private int validSelection() {
        if (items.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(selection, items.size() - 1));
    }

    /**
     * Settles on the row nearest to y and reports it.
     */
    private void snap(int y) {
        if (items.isEmpty()) {
            return;
        }
        // Rounds to the nearest row: with itemHeight 120 px, y = 170 gives (170 + 60) / 120 = 1,
        // so the wheel moves to 120 and reports list position 1.
        int position = (y + itemHeight / 2) / itemHeight;
        position = Math.max(0, Math.min(position, items.size() - 1));
        int target = position * itemHeight;
        if (target != y) {
            // smoothScrollTo triggers onScrollChanged again, which recolours the rows, but the
            // listener is called at once with the target row.
            smoothScrollTo(0, target);
        }
        selection = position;
        if (onWheelViewListener != null) {
            // The reported index counts the top padding rows, so list position 1 with offset 1 is
            // sent as 2.
            onWheelViewListener.onSelected(position + offset, items.get(position));
        }
    }

    private void refreshItemView(int y) {
        // Child index of the middle row: the rows scrolled past plus the offset blank rows at the
        // top.
        int selected = (y + itemHeight / 2) / itemHeight + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always exactly offset rows above and below the selected one.
        int height = itemHeight * (offset * 2 + 1);
        // With offset 1 and 120 px rows this gives 360 px; the parent's height spec is replaced by
        // this exact one.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingScroll) {
            pendingScroll = false;
            selection = validSelection();
            // Scrolling down by selection rows puts that item in the middle band, because offset
            // blank rows sit above the first item.
            scrollTo(0, selection * itemHeight);
            refreshItemView(getScrollY());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A lift and a cancel both start stop detection; any pending task is removed first, so
        // only one polling chain runs.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            initialY = getScrollY();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, SCROLL_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Lines above and below the selected row (canvas is in scrolled coordinates).
        float top = getScrollY() + offset * itemHeight;
        float bottom = top + itemHeight;
        // With offset 1 and 120 px rows, the lines lie 120 and 240 px below the visible top.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the polling chain so that snap is not called after the view leaves the window.
        removeCallbacks(scrollerTask);
        super.onDetachedFromWindow();
    }
}
