/*
 * Connects UserInfoActivity's annotated fields and click methods to views in its layout, given the
 * window's decor view when built with the activity alone. The constructor looks up each id and
 * fails if a view is missing or of the wrong type. It then assigns the fields and wires three
 * views to avatarClick, cityClick and savdClick. unbind() clears the fields and removes those
 * listeners.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View avatarLayoutView;

  private View cityEtView;

  private View saveTvView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The three clickable views are also kept in fields so unbind can detach their listeners; a
    // missing view throws IllegalStateException that names the field and the method.
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout' and method 'avatarClick'");
    target.avatarLayout = Utils.castView(view, R.id.avatar_layout, "field 'avatarLayout'", LinearLayoutCompat.class);
    avatarLayoutView = view;
    // The debouncing listener lets one tap run the method once even if the view is tapped again in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClick();
      }
    });
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", AppCompatImageView.class);
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nicknameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.city_et, "field 'cityEt' and method 'cityClick'");
    target.cityEt = Utils.castView(view, R.id.city_et, "field 'cityEt'", AppCompatTextView.class);
    cityEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.company_et, "field 'companyEt'", EditText.class);
    target.postEt = Utils.findRequiredViewAsType(source, R.id.post_et, "field 'postEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'savdClick'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", AppCompatTextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savdClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws, because target is set to null first and the next call sees it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarLayout = null;
    target.avatarIv = null;
    target.nicknameEt = null;
    target.cityEt = null;
    target.companyEt = null;
    target.postEt = null;
    target.emailEt = null;
    target.saveTv = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // these anonymous classes.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    cityEtView.setOnClickListener(null);
    cityEtView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
