package com.hb.dialog.myDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the action sheet dialog library (no registry serves it here): a bottom Dialog
 * with an optional title, one row per added item and a 取消 row, built in code. A tap on an item
 * closes it and calls onClick(which), which = 1 for the first item added.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public String getName() {
            return color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;
    private TextView title;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = row("", Color.parseColor("#999999"));
        title.setTextSize(13);
        title.setVisibility(View.GONE);
        root.addView(title);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        TextView cancel = row("取消", Color.BLACK);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    /** color null means the default blue. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        final int which = items.getChildCount() + 1;
        TextView item = row(text, Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        items.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 36, 0, 36);
        return view;
    }
}
