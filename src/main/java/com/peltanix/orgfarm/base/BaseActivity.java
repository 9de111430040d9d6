package com.peltanix.orgfarm.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.peltanix.orgfarm.dialog.DialogFactory;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.utils.ActivityManagerUtils;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.TitleBarManager;
import com.peltanix.orgfarm.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every screen: the title bar of the layout (bar), a loading dialog and the handling of
 * server status codes. Each activity is registered with ActivityManagerUtils while it lives.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context _context;
    public TitleBarManager bar;

    //showLoad/dissLoad 的对话框
    private Dialog loadDialog;
    //showProgress/dismissProgress 的对话框
    private Dialog progressDialog;
    /**
     * 正在显示的 ProgressDialog 数量，最后一次 dismissProgress 后才消失
     */
    private AtomicInteger progressDialogCount = new AtomicInteger(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this;
        ActivityManagerUtils.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bar = new TitleBarManager(this);
    }

    @Override
    protected void onDestroy() {
        dissLoad();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ActivityManagerUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void changeTitle(String title) {
        bar.setTopbarTitle(title);
    }

    /**
     * Shows the back arrow; it closes the screen.
     */
    public void showBack2() {
        bar.setTopbarLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showLoad() {
        if (loadDialog == null) {
            loadDialog = DialogFactory.loadingDialog(this);
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    /**
     * Closes the loading dialog however often showLoad was called.
     */
    public void dissLoad() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.loadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialogCount.getAndIncrement();  //加载对话框数量
    }

    public void dismissProgress() {
        // The dialog closes only when the count returns to 0.
        if (progressDialogCount.decrementAndGet() == 0 && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 处理服务端返回的状态码: 450/451/452 log the user out, other codes toast "msg (code)".
     */
    public void handleStatus(String code, String msg) {
        if ("450".equals(code) || "451".equals(code) || "452".equals(code)) {
            if (UserManager.getInstance().isLogin()) {
                UserManager.getInstance().refreshUser(null);
            }
        } else if (StringUtils.isNotEmpty(msg)) {
            ToastUtils.showShort(msg + " (" + code + ")");
        }
    }
}
