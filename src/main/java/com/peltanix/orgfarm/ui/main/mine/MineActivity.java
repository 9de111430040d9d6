/*
 * Shows the signed-in user's profile page: an avatar, a display name and a fixed version label,
 * plus tap targets that each open another screen. onCreate inflates the layout and lets
 * ButterKnife fill the @BindView fields and wire the @OnClick methods, so those fields can be used
 * only after bind returns. initView runs on every onResume, so it refreshes the page each time the
 * user comes back, and it closes the page when nobody is logged in. Order shortcuts open
 * OrderActivity with a string "status" extra, and the web-backed entries open OneWebActivity with
 * title, intoType and jumpUrl extras.
 */
package com.peltanix.orgfarm.ui.main.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.global.GlideApp;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.ui.main.mine.about.AboutActivity;
import com.peltanix.orgfarm.ui.main.mine.info.UserInfoActivity;
import com.peltanix.orgfarm.ui.main.mine.order.OrderActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.MyShareActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.SettingActivity;
import com.peltanix.orgfarm.utils.GlideRoundTransform;
import com.peltanix.orgfarm.utils.StatusBarUtil;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.Tools;

/**
 * 我的
 */
public class MineActivity extends BaseActivity {
    @BindView(R.id.toolbar_left_image)
    AppCompatImageView toolbarLeftImage;
    @BindView(R.id.toolbar_right_iv)
    AppCompatImageView toolbarRightIv;
    @BindView(R.id.avatar_iv)
    AppCompatImageView avatarIv;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.info_layout)
    LinearLayoutCompat infoLayout;
    @BindView(R.id.all_order_tv)
    AppCompatTextView allOrderTv;
    @BindView(R.id.dfk_layout)
    LinearLayoutCompat dfkLayout;
    @BindView(R.id.dfh_layout)
    LinearLayoutCompat dfhLayout;
    @BindView(R.id.dsh_layout)
    LinearLayoutCompat dshLayout;
    @BindView(R.id.dpj_layout)
    LinearLayoutCompat dpjLayout;
    @BindView(R.id.collect_layout)
    RelativeLayout collectLayout;
    @BindView(R.id.coupon_layout)
    RelativeLayout couponLayout;
    @BindView(R.id.customer_service_layout)
    RelativeLayout customerServiceLayout;
    @BindView(R.id.about_layout)
    RelativeLayout aboutLayout;
    @BindView(R.id.version_tv)
    AppCompatTextView versionTv;
    @BindView(R.id.set_btn)
    RelativeLayout set_btn;
    @BindView(R.id.shopCart)
    RelativeLayout shopCart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        // The trailing 0 is passed unchanged to StatusBarUtil.setColor along with the R.color.alpa
        // color.
        StatusBarUtil.setColor(this, getResources() .getColor(R.color.alpa), 0);
        setContentView(R.layout.activity_mine);
        // bind has to come after setContentView because it looks up ids in the inflated layout;
        // called earlier, none of the required views would be found.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is filled on every resume rather than once in onCreate, so a changed profile or
        // an ended session is picked up when the user returns from another screen.
        initView();
    }

    private void initView() {
        UserManager userManager = UserManager.getInstance();
        // With no session there is no user to show, so the screen closes itself, and the return
        // keeps getUser from being read.
        if (!userManager.isLogin()) {
            finish();
            return;
        }
        UserModel user = userManager.getUser();
        // An empty imageUrl skips the load and leaves avatarIv showing whatever it already had.
        // The same drawable serves as the placeholder while loading and as the image on failure,
        // and GlideRoundTransform gets a value that Tools.dip2px computes from 25.0F.
        if (StringUtils.isNotEmpty(user.imageUrl)) {
            GlideApp.with(MineActivity.this)
                    .load(user.imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(ContextCompat.getDrawable(this, R.mipmap.yj_my_head))
                            .error(ContextCompat.getDrawable(this, R.mipmap.yj_my_head))
                            .transform(new GlideRoundTransform(this, Tools.dip2px(this, 25.0F)))
                            .priority(Priority.HIGH))
                    .into(avatarIv);
        }
        // When nickName is empty the mobile field is shown instead, and mobile is not checked
        // before it is set.
        if (StringUtils.isNotEmpty(user.nickName)) {
            nameTv.setText(user.nickName);
        } else {
            nameTv.setText( user.mobile);
        }
        // The label is a fixed literal, not read from package info, so it changes only when this
        // string is edited.
        versionTv.setText("v" + "2.0.03");
    }

    @OnClick(R.id.toolbar_left_image)
    public void finishClick() {
        finish();
    }

    @OnClick(R.id.toolbar_right_iv)
    public void rightClick() {
        startActivity(new Intent(MineActivity.this, MyShareActivity.class));
    }

    @OnClick(R.id.set_btn)
    public void settingClick() {
        startActivity(new Intent(MineActivity.this, SettingActivity.class));
    }

    @OnClick(R.id.info_layout)
    public void infoClick() {
        startActivity(new Intent(MineActivity.this, UserInfoActivity.class));
    }

    @OnClick(R.id.all_order_tv)
    public void allOrderClick() {
        // This entry sends no "status" extra, unlike the four shortcuts below.
        startActivity(new Intent(MineActivity.this, OrderActivity.class));
    }

    @OnClick(R.id.dfk_layout)
    public void dfkClick() {
        Intent intent = new Intent(MineActivity.this, OrderActivity.class);
        // The four order shortcuts differ only in the "status" string: dfk sends "0", dfh "1", dsh
        // "3" and dpj "4". Because the values are strings, OrderActivity has to read them as
        // strings.
        intent.putExtra("status", "0");
        startActivity(intent);
    }

    @OnClick(R.id.dfh_layout)
    public void dfhClick() {
        Intent intent = new Intent(MineActivity.this, OrderActivity.class);
        intent.putExtra("status", "1");
        startActivity(intent);
    }

    @OnClick(R.id.dsh_layout)
    public void dshClick() {
        Intent intent = new Intent(MineActivity.this, OrderActivity.class);
        intent.putExtra("status", "3");
        startActivity(intent);
    }

    @OnClick(R.id.dpj_layout)
    public void dpjClick() {
        Intent intent = new Intent(MineActivity.this, OrderActivity.class);
        intent.putExtra("status", "4");
        startActivity(intent);
    }

    @OnClick(R.id.collect_layout)
    public void collectClick() {
        Intent intent = new Intent(MineActivity.this, OneWebActivity.class);
        intent.putExtra("title", "我的收藏");
        // All three web entries send intoType as the int 1, plus a title text and a jumpUrl
        // address for OneWebActivity.
        intent.putExtra("intoType", 1);
        intent.putExtra("jumpUrl", "https://shop.example/v2/#/h5/userCollect");
        startActivity(intent);
    }

    @OnClick(R.id.shopCart)
    public void shopCartClick() {
        Intent intent = new Intent(MineActivity.this, OneWebActivity.class);
        intent.putExtra("title", "购物车");
        intent.putExtra("intoType", 1);
        intent.putExtra("jumpUrl", "https://shop.example/v2/#/h5/userCart");
        startActivity(intent);
    }

    @OnClick(R.id.coupon_layout)
    public void couponClick() {
        Intent intent = new Intent(MineActivity.this, OneWebActivity.class);
        intent.putExtra("title", "优惠券");
        intent.putExtra("intoType", 1);
        intent.putExtra("jumpUrl", "https://shop.example/v2/#/h5/couponList");
        startActivity(intent);
    }

    @OnClick(R.id.customer_service_layout)
    public void customerServiceClick() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.about_layout)
    public void aboutClick() {
        startActivity(new Intent(MineActivity.this, AboutActivity.class));
    }
}
