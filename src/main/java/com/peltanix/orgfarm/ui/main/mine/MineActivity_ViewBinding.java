/*
 * Connects MineActivity's annotated fields and click methods to the views of its inflated layout,
 * in the shape ButterKnife generates for a bound class. The constructor finds each id under a root
 * view, casts it to the field's type and stores it on the target. For each id that has a click
 * method, it also keeps the view in a private field and attaches a listener that calls the
 * matching MineActivity method. unbind undoes all of this: it clears the target's fields, detaches
 * each stored listener and drops the references, and it may run only once per binding.
 * ButterKnife.bind(this) in MineActivity creates this object, and it has to be called after
 * setContentView.
 */
package com.peltanix.orgfarm.ui.main.mine;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * This is set in the constructor and cleared by unbind, and a null value marks the bindings as
   * already released.
   */
  private MineActivity target;

  /**
   * These hold the views that got click listeners, so unbind can detach exactly those listeners.
   * Views with no click method (avatarIv, nameTv, versionTv) have no entry here.
   */
  private View toolbarLeftImageClick;
  private View toolbarRightIvClick;
  private View infoLayoutClick;
  private View allOrderTvClick;
  private View dfkLayoutClick;
  private View dfhLayoutClick;
  private View dshLayoutClick;
  private View dpjLayoutClick;
  private View collectLayoutClick;
  private View couponLayoutClick;
  private View customerServiceLayoutClick;
  private View aboutLayoutClick;
  private View setBtnClick;
  private View shopCartClick;

  public MineActivity_ViewBinding(MineActivity target) {
    // The window's decor view is the search root, and it contains the layout set by
    // setContentView. If this runs before that call, every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup, so the same view object is both cast into the field and
    // given the listener.
    View view;
    // findRequiredView throws IllegalStateException, quoting this field and method description,
    // when the id is missing from the layout. A removed id therefore fails at bind time instead of
    // later as a null.
    view = Utils.findRequiredView(source, R.id.toolbar_left_image, "field 'toolbarLeftImage' and method 'finishClick'");
    // castView throws if the view in the layout is not of the field's declared widget class.
    target.toolbarLeftImage = Utils.castView(view, R.id.toolbar_left_image, "field 'toolbarLeftImage'", AppCompatImageView.class);
    toolbarLeftImageClick = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this anonymous listener, so the
        // listener keeps the activity reachable for as long as the view holds it.
        target.finishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'rightClick'");
    target.toolbarRightIv = Utils.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'", AppCompatImageView.class);
    toolbarRightIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    // Display-only views are bound by type in a single call and get no click reference.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout' and method 'infoClick'");
    target.infoLayout = Utils.castView(view, R.id.info_layout, "field 'infoLayout'", LinearLayoutCompat.class);
    infoLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.infoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_tv, "field 'allOrderTv' and method 'allOrderClick'");
    target.allOrderTv = Utils.castView(view, R.id.all_order_tv, "field 'allOrderTv'", AppCompatTextView.class);
    allOrderTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dfk_layout, "field 'dfkLayout' and method 'dfkClick'");
    target.dfkLayout = Utils.castView(view, R.id.dfk_layout, "field 'dfkLayout'", LinearLayoutCompat.class);
    dfkLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dfkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dfh_layout, "field 'dfhLayout' and method 'dfhClick'");
    target.dfhLayout = Utils.castView(view, R.id.dfh_layout, "field 'dfhLayout'", LinearLayoutCompat.class);
    dfhLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dfhClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dsh_layout, "field 'dshLayout' and method 'dshClick'");
    target.dshLayout = Utils.castView(view, R.id.dsh_layout, "field 'dshLayout'", LinearLayoutCompat.class);
    dshLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dpj_layout, "field 'dpjLayout' and method 'dpjClick'");
    target.dpjLayout = Utils.castView(view, R.id.dpj_layout, "field 'dpjLayout'", LinearLayoutCompat.class);
    dpjLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dpjClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_layout, "field 'collectLayout' and method 'collectClick'");
    target.collectLayout = Utils.castView(view, R.id.collect_layout, "field 'collectLayout'", RelativeLayout.class);
    collectLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_layout, "field 'couponLayout' and method 'couponClick'");
    target.couponLayout = Utils.castView(view, R.id.coupon_layout, "field 'couponLayout'", RelativeLayout.class);
    couponLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.couponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_layout, "field 'customerServiceLayout' and method 'customerServiceClick'");
    target.customerServiceLayout = Utils.castView(view, R.id.customer_service_layout, "field 'customerServiceLayout'", RelativeLayout.class);
    customerServiceLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customerServiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'aboutClick'");
    target.aboutLayout = Utils.castView(view, R.id.about_layout, "field 'aboutLayout'", RelativeLayout.class);
    aboutLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aboutClick();
      }
    });
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", AppCompatTextView.class);
    // Bindings run in the order of MineActivity's field declarations, and this pair comes last
    // after versionTv.
    view = Utils.findRequiredView(source, R.id.set_btn, "field 'set_btn' and method 'settingClick'");
    target.set_btn = Utils.castView(view, R.id.set_btn, "field 'set_btn'", RelativeLayout.class);
    setBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCart, "field 'shopCart' and method 'shopCartClick'");
    target.shopCart = Utils.castView(view, R.id.shopCart, "field 'shopCart'", RelativeLayout.class);
    // shopCartClick here is this class's private view field, while target.shopCartClick() below is
    // the activity's handler method. The shared name does not clash because they belong to
    // different classes.
    shopCartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopCartClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // Copying target into a local and clearing this.target before any other step makes a second
    // unbind throw instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point MineActivity's view fields are null, so any code in the activity that
    // touches them after unbind, such as initView, would get null.
    target.toolbarLeftImage = null;
    target.toolbarRightIv = null;
    target.avatarIv = null;
    target.nameTv = null;
    target.infoLayout = null;
    target.allOrderTv = null;
    target.dfkLayout = null;
    target.dfhLayout = null;
    target.dshLayout = null;
    target.dpjLayout = null;
    target.collectLayout = null;
    target.couponLayout = null;
    target.customerServiceLayout = null;
    target.aboutLayout = null;
    target.versionTv = null;
    target.set_btn = null;
    target.shopCart = null;

    // Each listener holds a reference to target. Detaching it and dropping the stored view cuts
    // the link from the view tree back to the activity.
    toolbarLeftImageClick.setOnClickListener(null);
    toolbarLeftImageClick = null;
    toolbarRightIvClick.setOnClickListener(null);
    toolbarRightIvClick = null;
    infoLayoutClick.setOnClickListener(null);
    infoLayoutClick = null;
    allOrderTvClick.setOnClickListener(null);
    allOrderTvClick = null;
    dfkLayoutClick.setOnClickListener(null);
    dfkLayoutClick = null;
    dfhLayoutClick.setOnClickListener(null);
    dfhLayoutClick = null;
    dshLayoutClick.setOnClickListener(null);
    dshLayoutClick = null;
    dpjLayoutClick.setOnClickListener(null);
    dpjLayoutClick = null;
    collectLayoutClick.setOnClickListener(null);
    collectLayoutClick = null;
    couponLayoutClick.setOnClickListener(null);
    couponLayoutClick = null;
    customerServiceLayoutClick.setOnClickListener(null);
    customerServiceLayoutClick = null;
    aboutLayoutClick.setOnClickListener(null);
    aboutLayoutClick = null;
    setBtnClick.setOnClickListener(null);
    setBtnClick = null;
    shopCartClick.setOnClickListener(null);
    shopCartClick = null;
  }
}
