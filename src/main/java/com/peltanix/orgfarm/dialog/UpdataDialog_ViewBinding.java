/*
 * Connects UpdataDialog to its inflated layout. The message and progress views are assigned to
 * fields. The cancel and confirm views are assigned too and routed to cancelClick and
 * confirmClick. unbind reverses this once, nulling the four fields and removing the two click
 * listeners.
 */
package com.peltanix.orgfarm.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class UpdataDialog_ViewBinding implements Unbinder {
  private UpdataDialog target;

  private View cancelTvView;

  private View confirmTvView;

  public UpdataDialog_ViewBinding(final UpdataDialog target, View source) {
    this.target = target;

    View view;
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", AppCompatTextView.class);
    // A layout without progress_bar fails here with an exception naming the field, rather than
    // later in setProgress.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancelClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirmClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", AppCompatTextView.class);
    confirmTvView = view;
    // Debounced, so quick repeated taps do not call confirmClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdataDialog target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;
    target.progressBar = null;
    target.cancelTv = null;
    target.confirmTv = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
