/*
 * Screen for signing up with a phone number and an SMS-style verification code. onCreate sets the
 * layout and binds views with ButterKnife, then injects a presenter whose view is this activity,
 * then sets up the title bar and the agreement text. Button taps check the input locally and pass
 * it to the presenter. The presenter's callbacks show or hide progress, start the resend
 * countdown, report errors through BaseActivity, or close the screen once registration succeeds.
 * onDestroy detaches the presenter and cancels any running countdown.
 */
package com.peltanix.orgfarm.ui.account.registered;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.peltanix.orgfarm.ui.account.login.LoginActivity;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.StatusBarUtil;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.TimeCountUtils;
import com.peltanix.orgfarm.utils.TitleBarManager;
import com.peltanix.orgfarm.utils.ToastUtils;

import javax.inject.Inject;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_tv)
    AppCompatTextView sendCodeTv;
    @BindView(R.id.register_tv)
    AppCompatTextView registerTv;
    @BindView(R.id.login_tv)
    AppCompatTextView loginTv;
    @BindView(R.id.agreement_tv)
    AppCompatTextView agreementTv;

    /**
     * Countdown bound to the send-code button. It is created on the first successful send and
     * reused after that.
     */
    private TimeCountUtils time;

    /**
     * Assigned by DaggerRegisterComponent during initComponent, so it is null until onCreate
     * reaches that call.
     */
    @Inject
    RegisterPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.alpa), 0);
        setContentView(R.layout.activity_register);

        // Views must be bound before initView runs, because initView writes to agreementTv.
        ButterKnife.bind(this);
        initComponent();
        initTitle();

        initView();
    }

    /**
     * Every call builds a fresh component and a fresh presenter whose view is this activity.
     */
    private void initComponent() {
        DaggerRegisterComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);
    }

    private void initTitle() {
        // The left button in the top bar closes this screen.
        new TitleBarManager(this)
                .setTopbarLeftClick(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Builds the line as a plain prefix, then the privacy link, a plain separator and the
     * service-agreement link. Each piece is appended in order, so each span keeps only its own
     * characters.
     */
    private void initView() {
        agreementTv.setText("点击登录/注册表示同意 ");

        SpannableString privacy = new SpannableString("隐私政策");
        // The span covers the whole link word, from 0 to its length. EXCLUSIVE_EXCLUSIVE stops
        // text added at either edge from joining the link.
        privacy.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(RegisterActivity.this, OneWebActivity.class);
                                intent.putExtra("title", "隐私政策");
                                intent.putExtra("indexType", 1);
                                intent.putExtra("jumpUrl", "https://app.example/#/h5/privacyIndex");
                                startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // setFlags replaces the whole flag set with the underline flag
                                // alone, which also clears anti-aliasing. The next line turns
                                // anti-aliasing back on.
                                super.updateDrawState(ds);
                                ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_blue));
                                ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                ds.setAntiAlias(true);
                            }
                        }
                , 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementTv.append(privacy);
        agreementTv.append(" 和 ");

        SpannableString agreement = new SpannableString("服务协议");
        // Built the same way as the privacy link, but it opens the service-agreement page.
        agreement.setSpan(new ClickableSpan() {
                              @Override
                              public void onClick(View widget) {
                                  Intent intent = new Intent(RegisterActivity.this, OneWebActivity.class);
                                  intent.putExtra("title", "服务协议");
                                  intent.putExtra("indexType", 1);
                                  intent.putExtra("jumpUrl", "https://app.example/#/h5/agrmentIndex");
                                  startActivity(intent);
                              }

                              @Override
                              public void updateDrawState(TextPaint ds) {
                                  super.updateDrawState(ds);
                                  ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_blue));
                                  ds.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                                  ds.setAntiAlias(true);
                              }
                          }
                , 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementTv.append(agreement);
        // Without LinkMovementMethod the ClickableSpans are still drawn, but taps on them never
        // reach onClick.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.send_code_tv)
    public void sendCodeClick() {
        String phone = phoneEt.getText().toString().trim();
        // Only the trimmed length is checked. "abcdefghijk" (11 characters) passes, while
        // "1380013800" (10 digits) shows the invalid-number toast and sends nothing.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号码");
            return;
        }
        mPresenter.loadSend(phone);
    }

    @OnClick(R.id.register_tv)
    public void registerClick() {
        String phone = phoneEt.getText().toString().trim();
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确手机号码");
            return;
        }
        String idCode = codeEt.getText().toString().trim();
        // The code only has to be non-empty after trimming. Its format is left to the server.
        if (StringUtils.isEmpty(idCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        mPresenter.loadRegister(phone, idCode);
    }

    @OnClick(R.id.login_tv)
    public void loginClick() {
        // Opens the login screen without finishing this one, so Back returns here.
        startActivity(new Intent(this, LoginActivity.class));
    }


    @Override
    public void getStart() {
        // Reached from each request's onStart and paired with dismissProgress in getComplete.
        showProgress();
    }

    @Override
    public void getSendSuccess() {
        // One TimeCountUtils is reused, so a later successful send restarts the same countdown
        // instead of creating a second one on the same button.
        if (time == null) {
            time = new TimeCountUtils(this, sendCodeTv);
            time.start();
        } else {
            time.start();
        }
    }

    @Override
    public void getLoginSuccess() {
        // The presenter has already refreshed UserManager before calling this, so closing the
        // screen is all that is left.
        finish();
    }

    @Override
    public void getDataFail(String status, String msg) {
        // Status and message are handled entirely by BaseActivity's handleStatus.
        handleStatus(status, msg);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // detachView unsubscribes the presenter's requests and drops its reference to this
        // activity. Cancelling the countdown stops it from updating sendCodeTv after destruction.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
