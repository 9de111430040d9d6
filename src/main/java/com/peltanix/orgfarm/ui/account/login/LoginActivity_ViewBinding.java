/*
 * Connects LoginActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view, casts it to the field type, and attaches debouncing
 * click listeners that call loginClick and forgetClick. It keeps the two clicked views so unbind
 * can remove their listeners. unbind clears every field and listener, and it may run only once.
 */
package com.peltanix.orgfarm.ui.account.login;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginTvView;

  private View forgetTvView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit source, views are looked up from the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws here with the quoted field name in the
    // message.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'loginClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", AppCompatTextView.class);
    loginTvView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a double
    // tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "field 'forgetTv' and method 'forgetClick'");
    target.forgetTv = Utils.castView(view, R.id.forget_tv, "field 'forgetTv'", AppCompatTextView.class);
    forgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetClick();
      }
    });
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.passwordEt = null;
    target.loginTv = null;
    target.forgetTv = null;
    target.agreementTv = null;

    // Removing the listeners keeps the views from holding anonymous listeners that still point at
    // the old activity.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    forgetTvView.setOnClickListener(null);
    forgetTvView = null;
  }
}
