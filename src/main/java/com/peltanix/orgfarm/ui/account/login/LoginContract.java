package com.peltanix.orgfarm.ui.account.login;

/**
 * Contract between the login screen and its presenter. getStart and getComplete bracket each
 * request. getLoginSuccess or getDataFail reports its outcome.
 */
public interface LoginContract {

    interface View {
        /**
         * 开始请求
         */
        void getStart();

        /**
         * 登录成功
         */
        void getLoginSuccess();

        /**
         * 获取数据失败
         *
         * @param status
         * @param msg
         */
        void getDataFail(String status, String msg);

        /**
         * 请求完成
         */
        void getComplete();
    }

    interface Presenter {

        /**
         * 登录⌚️
         *
         * @param phone
         * @param loginPassword
         */
        void loadLogin(String phone, String loginPassword);

        /**
         * detachView(view) 的时候 释放资源，比如 {@link BasePresenter}中的 CompositeDisposable 引用的释放
         */
        void detachView();
    }

}
