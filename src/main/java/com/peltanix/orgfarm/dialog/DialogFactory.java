/*
 * Static helpers that wrap a content view in a Dialog with one of the app's styles and layout
 * sizes. perfectDialog and loadingDialog read the screen width from display metrics and so need a
 * Context that is an Activity; the other two fill their parent and do no such cast.
 */
package com.peltanix.orgfarm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.view.loading.LoadingView;

public class DialogFactory {

    public static Dialog perfectDialog(Context mContext, View view) {
        Dialog dialog = new Dialog(mContext, R.style.appDialog);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        dialog.setContentView(view, new LinearLayout.LayoutParams(width, height));
        return dialog;
    }

    public static Dialog translucentDialogDialog(Context mContext, View view) {
        Dialog dialog = new Dialog(mContext, R.style.translucentDialog);
        // Outside touches do not close it, but the dialog stays cancelable, so Back still does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    public static Dialog transparentBgDialog(Context mContext, View view) {
        // Same as translucentDialogDialog but with the transparent2BgDialog style.
        Dialog dialog = new Dialog(mContext, R.style.transparent2BgDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    public static Dialog loadingDialog(Context mContext) {
        View loadingView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        LoadingView loadView = loadingView.findViewById(R.id.loadView);
        loadView.setDelay(80);
        loadView.setLoadingText(mContext.getResources().getString(R.string.loading_str));
        Dialog loadingDialog = new Dialog(mContext, R.style.appDialog);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Height fills the window while width is fixed to the screen width.
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(width, height));
        // Back cancels the loading dialog; outside touches do not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }


}
