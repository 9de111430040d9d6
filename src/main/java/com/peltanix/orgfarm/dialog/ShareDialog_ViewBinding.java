/*
 * Wires ShareDialog to its inflated layout. The constructor looks up share_cancel into the
 * shareCancel field and routes its clicks to cancel. It routes clicks on weixin_layout and
 * moments_layout to weixin_Click and moments_Click. The three clickable views are kept so that
 * unbind can detach their listeners.
 */
package com.peltanix.orgfarm.dialog;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanix.orgfarm.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View shareCancelView;

  private View weixinLayoutView;

  private View momentsLayoutView;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_cancel, "field 'shareCancel' and method 'cancel'");
    target.shareCancel = Utils.castView(view, R.id.share_cancel, "field 'shareCancel'", AppCompatTextView.class);
    shareCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The two platform rows bind only a click method, so no target field is set for them; a
    // missing id still throws with this description.
    view = Utils.findRequiredView(source, R.id.weixin_layout, "method 'weixin_Click'");
    weixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixin_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.moments_layout, "method 'moments_Click'");
    momentsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moments_Click();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    // Bindings can be cleared once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareCancel = null;

    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    momentsLayoutView.setOnClickListener(null);
    momentsLayoutView = null;
  }
}
