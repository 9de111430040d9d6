/*
 * Screen for changing the account email. It checks that the email and code fields are non-empty
 * and passes them to the presenter. It answers the presenter's callbacks by showing or hiding
 * progress, starting the resend countdown, or closing itself. Views are bound by ButterKnife and
 * the presenter is injected in onCreate, so neither is usable before that. On destroy it detaches
 * the presenter and cancels the countdown.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.StatusBarUtil;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.TimeCountUtils;
import com.peltanix.orgfarm.utils.TitleBarManager;
import com.peltanix.orgfarm.utils.ToastUtils;

import javax.inject.Inject;

/**
 * 修改邮箱
 */

public class SetEmailActivity extends BaseActivity implements SetEmailContract.View {

    @Inject
    SetEmailPresenter mPresenter;

    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_tv)
    AppCompatTextView sendCodeTv;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;

    private TimeCountUtils time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.alpa), 0);
        setContentView(R.layout.activity_set_email);
        // Binding must come before any click is handled, since the click handlers read emailEt and
        // codeEt.
        ButterKnife.bind(this);
        initComponent();
        initTitle();
    }

    private void initComponent() {
        // The module is given this activity as the contract's View, so the presenter's callbacks
        // come back to this screen.
        DaggerSetEmailComponent.builder().appComponent(AppApplication.getAppComponent()).setEmailModule(new SetEmailModule(this)).build().inject(this);
    }

    private void initTitle() {
        new TitleBarManager(this).setTopbarTitle("修改邮箱").setTopbarLeftClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.send_code_tv)
    public void sendClick() {
        // Input is trimmed, so an email of only spaces counts as empty: the prompt shows and no
        // request is sent.
        String email = emailEt.getText().toString().trim();
        if (StringUtils.isEmpty(email)) {
            ToastUtils.showShort("请输入您的邮箱");
            return;
        }
        mPresenter.loadCode(email);
    }

    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        String email = emailEt.getText().toString().trim();
        if (StringUtils.isEmpty(email)) {
            ToastUtils.showShort("请输入您的邮箱");
            return;
        }
        String code = codeEt.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        mPresenter.loadConfirm(email, code);
    }

    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getSendSuccess() {
        // The countdown on sendCodeTv is created on the first successful send and restarted on
        // later ones, so repeated sends reuse one timer.
        if (time == null) {
            time = new TimeCountUtils(this, sendCodeTv);
            time.start();
        } else {
            time.start();
        }
    }

    @Override
    public void getSuccess() {
        finish();
    }

    @Override
    public void getDataFail(String status, String message) {
        handleStatus(status, message);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // mPresenter is null if injection never ran. Detaching drops the presenter's subscriptions
        // and its view reference.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
