/*
 * Connects RegisterActivity's ButterKnife fields and click handlers to views found under a root
 * view, and undoes this in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. For the three clickable text views it also keeps the view and installs a
 * debouncing listener that calls the matching activity method. unbind clears fields, listeners and
 * saved views once, and throws on a second call.
 */
package com.peltanix.orgfarm.ui.account.registered;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private RegisterActivity target;

  private View sendCodeView;

  private View registerView;

  private View loginView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so it can only find these ids after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or its view has a different type, the lookup throws, and the quoted text
    // names the field in the error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'sendCodeClick'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", AppCompatTextView.class);
    // Kept so unbind can remove the listener after the activity's field has been set to null.
    sendCodeView = view;
    // Forwards taps to sendCodeClick, the method marked @OnClick for this id. The same pattern
    // follows for register and login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'registerClick'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", AppCompatTextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'loginClick'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", AppCompatTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.agreement_tv, "field 'agreementTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendCodeTv = null;
    target.registerTv = null;
    target.loginTv = null;
    target.agreementTv = null;

    // Listeners are removed through the saved views, because the activity's own fields were
    // cleared just above.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
