/*
 * Forgot-password screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password typed twice. onCreate binds the layout views, injects the
 * presenter through the component and sets up the title bar. The send and confirm buttons validate
 * input locally before handing off to the presenter. The presenter reports back through the View
 * callbacks, which show and hide progress, start the resend countdown, close the screen on success
 * or pass errors to handleStatus. onDestroy detaches the presenter and cancels the countdown.
 */
package com.peltanix.orgfarm.ui.account.forget;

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

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_tv)
    AppCompatTextView sendCodeTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.confirm_password_et)
    EditText confirmPasswordEt;
    @BindView(R.id.confirm_tv)
    AppCompatTextView confirmTv;

    @Inject
    ForgetPasswordPresenter mPresenter;
    private TimeCountUtils time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.alpa), 0);

        setContentView(R.layout.activity_forget_password);
        // Views are bound before any click can reach sendCodeClick or confirmClick, which read
        // these fields.
        ButterKnife.bind(this);
        initComponent();
        initTitle();
    }

    private void initComponent() {
        // The activity itself is passed to the module as the contract View, so presenter callbacks
        // land on this instance.
        DaggerForgetPasswordComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .forgetPasswordModule(new ForgetPasswordModule(this))
                .build()
                .inject(this);
    }

    private void initTitle() {
        new TitleBarManager(ForgetPasswordActivity.this)
                .setTopbarLeftClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ForgetPasswordActivity.this.finish();
            }
        });
    }


    @OnClick(R.id.send_code_tv)
    public void sendCodeClick() {
        String phone = phoneEt.getText().toString().trim();
        // A phone number must be exactly 11 characters after trimming; with 10 or 12 characters an
        // error toast is shown and no request is made.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号码");
            return;
        }

        mPresenter.loadCheck(phone);
    }

    /**
     * Checks run in order and stop at the first failure: phone length, empty code, empty password,
     * empty confirmation, then mismatch. Only when all pass is loadConfirm called, with the phone
     * used as the username.
     */
    @OnClick(R.id.confirm_tv)
    public void confirmClick() {
        String phone = phoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号码");
            return;
        }

        String code = codeEt.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        String password = passwordEt.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入新密码");
            return;
        }

        String confirmPassword = confirmPasswordEt.getText().toString().trim();
        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtils.showShort("请再次输入密码");
            return;
        }

        if (!password.equals(confirmPassword)) {
            ToastUtils.showShort("两次密码输入不一致，请重新输入");
            return;
        }


        mPresenter.loadConfirm(phone, code, password);

    }

    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getSendSuccess() {
        // The countdown helper is created once and reused, so a later successful send restarts the
        // same timer on the send-code view.
        if (time == null) {
            time = new TimeCountUtils(ForgetPasswordActivity.this, sendCodeTv);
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
    public void getDataFail(String code, String msg) {
        handleStatus(code, msg);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // detachView unsubscribes the presenter's requests and clears its view reference before
        // the activity is torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
