/*
 * Base fragment that builds its view once from getLayoutId, binds it with ButterKnife and keeps it
 * across view recreation. It stays registered with the default EventBus from onCreate to
 * onDestroy. Subclasses supply getLayoutId, initView and initData, and may override initListener.
 * initView and initListener run only when the view is first built, while initData runs on every
 * onCreateView as long as hasLoadData is false. Loading dialogs and server status codes are passed
 * to a host BaseActivity when there is one; otherwise the fragment handles them itself, with a
 * counter so overlapping requests share one dialog.
 */
package com.peltanix.orgfarm.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.peltanix.orgfarm.dialog.DialogFactory;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.ToastUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    //View对象
    protected View rootView;
    protected Context mContext;
    /**
     * Nothing here sets this, so a subclass has to set it to true once loaded, or initData runs
     * again on each onCreateView.
     */
    protected boolean hasLoadData;  //数据是否已经加载
    //进度条
    private Dialog mLoadDialog;

    private String mTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second registration of the same instance, which
        // EventBus rejects with an exception. Registration succeeds because this class declares
        // the @Subscribe method onEventMainThread.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);  //eventbus注册
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // rootView outlives onDestroyView, so a fragment returning from the back stack gets the
        // same view back and skips rebinding and initView/initListener.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            ButterKnife.bind(this, rootView);
            initView();
            initListener();
        }
        if (!hasLoadData) {//数据未加载时，加载数据
            initData();
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        //view从父容器移除
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Detaching rootView first is what allows the cached view to be reused later, because a
        // view that still has a parent cannot be added to a new container.
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps events arriving while the
        // fragment sits on the back stack without a view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getTitle() {
        // An unset or empty title falls back to the class's simple name.
        return StringUtils.isNotEmpty(mTitle) ? mTitle : getClass().getSimpleName();
    }

    protected <V extends View> V findViewById(int id) {
        // Only works after onCreateView has built rootView; before that rootView is null.
        return rootView.findViewById(id);
    }

    protected abstract void initData();

    protected abstract void initView();

    protected void initListener() {
    }

    protected abstract int getLayoutId();

    /**
     * 用于计算正在显示的 ProgressDialog 数量，
     * 多个请求同时调用 showProgress 时，
     * 必须等最后一次 dismissProgress 被调用后 ProgressDialog 才会消失
     */
    private AtomicInteger progressDialogCount = new AtomicInteger(0);


    /**
     * 接收 EventBus 发布的消息
     */
    @Subscribe
    public void onEventMainThread(Bundle message) {
    }

    /**
     * The counter is incremented even when the host activity shows the dialog, so each
     * showProgress needs exactly one matching dismissProgress.
     */
    protected void showProgress() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showProgress();
        } else {
            if (mLoadDialog == null) {
                // The dialog is created lazily from DialogFactory and reused until dismissProgress
                // drops it.
                mLoadDialog = DialogFactory.loadingDialog(mContext);
            }
            mLoadDialog.show();
        }
        progressDialogCount.getAndIncrement();  //加载对话框数量
    }

    protected void dismissProgress() {
        // Example: two overlapping requests call showProgress, so the count is 2. The first
        // dismissProgress leaves 1 and keeps the dialog, and the second reaches 0 and closes it.
        int count = progressDialogCount.decrementAndGet();  //自减一个
        if (count == 0 && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgress();
        } else if (count == 0) {
            if (mLoadDialog != null && mLoadDialog.isShowing()) {
                mLoadDialog.dismiss();
                // Clearing the field makes the next showProgress create a fresh dialog.
                mLoadDialog = null;
            }
        }
    }

    /**
     * 处理服务端返回的状态码
     */
    public void handleStatus(String code, String msg) {
        // When the context is a BaseActivity, the status handling below is skipped and left
        // entirely to the activity.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).handleStatus(code, msg);
        } else {
            // Codes 450, 451 and 452 refresh the user if logged in and show no toast. Any other
            // code toasts msg with the code appended, so msg "fail" with code "500" shows "fail
            // (500)". An empty msg shows nothing.
            if ("450".equals(code) || "451".equals(code) || "452".equals(code)) {
                if (UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().refreshUser(null);
                }
            } else {
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtils.showShort(msg + " (" + code + ")");
                }
            }
        }
    }

}
