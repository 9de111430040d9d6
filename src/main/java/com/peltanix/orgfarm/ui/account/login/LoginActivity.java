/*
 * Login screen that reads a phone number and password, checks them locally and hands valid input
 * to the injected LoginPresenter. onCreate binds the views first and then builds the login
 * component, which sets mPresenter. After that it sets up the title bar and the clickable
 * agreement line. The presenter reports back through the four LoginContract.View methods: getStart
 * and getComplete around a request, getLoginSuccess on a good login and getDataFail otherwise.
 * onDestroy detaches the presenter so it releases its view reference.
 */
package com.peltanix.orgfarm.ui.account.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.ui.account.forget.ForgetPasswordActivity;
import com.peltanix.orgfarm.ui.account.registered.RegisterActivity;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.utils.ActivityManagerUtils;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.StatusBarUtil;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.TitleBarManager;
import com.peltanix.orgfarm.utils.ToastUtils;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    @Inject
    LoginPresenter mPresenter;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_tv)
    AppCompatTextView loginTv;
    @BindView(R.id.forget_tv)
    AppCompatTextView forgetTv;
    @BindView(R.id.agreement_tv)
    AppCompatTextView agreementTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling comes before setContentView, so it applies to the window before the
        // layout is shown.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.alpa), 0);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the required views are looked up in the
        // inflated layout and a missing one makes binding throw.
        ButterKnife.bind(this);
        initComponent();
        initTitle();
        initView();
    }

    private void initComponent() {
        // The activity is passed into LoginModule as the view, so the presenter calls straight
        // back into this screen.
        DaggerLoginComponent.builder().appComponent(AppApplication.getAppComponent()).loginModule(new LoginModule(this)).build().inject(this);
    }


    private void initTitle() {
        TitleBarManager builder = new TitleBarManager(this);
        // NoDoubleClickListener wraps the back action, so rapid taps on the left title button lead
        // to a single finish call.
        builder.setTopbarLeftClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * The agreement line is built from plain text plus two clickable spans. Each span opens
     * OneWebActivity with a title, indexType 1 and a target address.
     */
    private void initView() {
        agreementTv.setText("点击登录/注册表示同意 ");
        SpannableString yszcSs = new SpannableString("隐私政策");
        yszcSs.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, OneWebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("indexType", 1);
                intent.putExtra("jumpUrl", "https://webapp.example/#/h5/privacyIndex");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.text_blue));
                // setFlags replaces every paint flag, including anti-aliasing, so
                // setAntiAlias(true) has to follow it to restore smooth text.
                ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                ds.setAntiAlias(true);
            }
        }, 0, yszcSs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTv.append(yszcSs);
        agreementTv.append(" 和 ");
        SpannableString fwxySs = new SpannableString("服务协议");
        fwxySs.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, OneWebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("indexType", 1);
                intent.putExtra("jumpUrl", "https://webapp.example/#/h5/agrmentIndex");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(LoginActivity.this, R.color.text_blue));
                ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                ds.setAntiAlias(true);
            }
        }, 0, fwxySs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementTv.append(fwxySs);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpans, so
        // neither link would respond.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Checks the input in order and stops at the first problem with a toast. The phone number is
     * only trimmed at its ends, so "138 0013 8000" has 13 characters and is rejected. Any
     * 11-character trimmed string passes, and the password only has to be non-empty after
     * trimming.
     */
    @OnClick(R.id.login_tv)
    public void loginClick() {
        String phone = phoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号码");
            return;
        }
        String password = passwordEt.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入登录密码");
            return;
        }
        mPresenter.loadLogin(phone, password);
    }

    @OnClick(R.id.forget_tv)
    public void forgetClick() {
        startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
    }

    ///////////////////// LoginContract View ////////////////////////

    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getLoginSuccess() {
        // After a good login, the register screen is closed through ActivityManagerUtils and then
        // this screen finishes.
        ActivityManagerUtils.getInstance().finishActivity(RegisterActivity.class);
        finish();
    }

    @Override
    public void getDataFail(String status, String msg) {
        // Status and message come either from the server response or from the presenter's observer
        // failure path, and both go to the base activity's handleStatus.
        handleStatus(status, msg);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where injection never ran, so mPresenter is still unset
        // when the activity is destroyed.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
