/*
 * Connects an AgreementDialog to its inflated layout: the constructor finds each required view by
 * id, stores it in the dialog's fields and routes the two button clicks to cancelClick and
 * confirmClick; unbind undoes all of it once.
 */
package com.peltanix.orgfarm.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.view.ObservableScrollView;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View cancelTvView;
  private View confirmTvView;

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at once, with the quoted field name in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancelClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", AppCompatTextView.class);
    cancelTvView = view;
    // The debouncing listener ignores taps that arrive before it is re-enabled on the main thread,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirmClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", AppCompatTextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // A second unbind throws; target is cleared first so the binding drops its reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.agreementTv = null;
    target.cancelTv = null;
    target.confirmTv = null;

    // The button views are kept as fields only so their click listeners can be removed here.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
