/*
 * Connects SelectDialog's annotated fields and click methods to views in an inflated layout, and
 * undoes that connection on unbind. The constructor looks up each id in source and assigns the
 * view to the target's field. It routes clicks on view_layout and cancel_tv to onCancel, and
 * clicks on confirm_tv to onConfirm. The three clickable views are kept so that unbind can detach
 * their listeners after nulling the target's fields.
 */
package com.peltanix.orgfarm.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.view.WheelView;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  private View viewLayoutView;

  private View cancelTvView;

  private View confirmTvView;

  public SelectDialog_ViewBinding(final SelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and puts the quoted
    // description in the error message.
    view = Utils.findRequiredView(source, R.id.view_layout, "field 'viewLayout' and method 'onCancel'");
    target.viewLayout = view;
    viewLayoutView = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores a click arriving while an
    // earlier one is still pending, so a quick double tap does not call onCancel twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onCancel'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onConfirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", AppCompatTextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    SelectDialog target = this.target;
    // Bindings can be cleared only once: the first unbind sets target to null, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLayout = null;
    target.titleTv = null;
    target.cancelTv = null;
    target.confirmTv = null;
    target.wheelView = null;

    viewLayoutView.setOnClickListener(null);
    viewLayoutView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
