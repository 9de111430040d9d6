/*
 * Binds SingleDialog's title, message and confirm views from the inflated layout and routes
 * confirm clicks to confirmClick. unbind nulls those three fields and removes the confirm
 * listener, and it may run only once.
 */
package com.peltanix.orgfarm.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class SingleDialog_ViewBinding implements Unbinder {
  private SingleDialog target;

  private View confirmTvView;

  public SingleDialog_ViewBinding(final SingleDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, so the layout must contain all three views.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirmClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", AppCompatTextView.class);
    confirmTvView = view;
    // The debouncing listener keeps a rapid double tap from calling confirmClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    SingleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.messageTv = null;
    target.confirmTv = null;

    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
