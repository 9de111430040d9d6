/*
 * Binds the activity's views by id and routes clicks on the send-code and confirm views to
 * sendClick and confirmClick. The two clickable views are kept so unbind() can clear their
 * listeners, and unbind() may run only once.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class SetEmailActivity_ViewBinding implements Unbinder {
  private SetEmailActivity target;

  private View sendCodeTvView;

  private View confirmTvView;

  public SetEmailActivity_ViewBinding(SetEmailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetEmailActivity_ViewBinding(final SetEmailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or has the wrong type; the quoted text names the
    // field in that error.
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'sendClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", AppCompatTextView.class);
    sendCodeTvView = view;
    // A debouncing listener drops further clicks until its reset runs on the main thread, so a
    // fast double tap triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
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
    SetEmailActivity target = this.target;
    // A second unbind throws instead of failing later on the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.confirmTv = null;

    sendCodeTvView.setOnClickListener(null);
    sendCodeTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
