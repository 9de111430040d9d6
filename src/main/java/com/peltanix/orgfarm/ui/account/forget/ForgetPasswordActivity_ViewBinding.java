/*
 * Binds the activity's view fields and click handlers to the layout. The constructor looks up six
 * views by id, assigns them to the activity, and wires the send-code and confirm views to
 * sendCodeClick and confirmClick. unbind reverses this by clearing every field and removing both
 * listeners.
 */
package com.peltanix.orgfarm.ui.account.forget;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View sendCodeTvView;

  private View confirmTvView;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The single-argument form searches for the ids under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing from the layout or has the wrong type, the lookup throws
    // instead of leaving a null field.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'sendCodeClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", AppCompatTextView.class);
    sendCodeTvView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a burst of
    // taps leads to a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendCodeClick();
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirmClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", AppCompatTextView.class);
    confirmTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.confirmTv = null;

    sendCodeTvView.setOnClickListener(null);
    sendCodeTvView = null;
    confirmTvView.setOnClickListener(null);
    confirmTvView = null;
  }
}
