package com.peltanix.orgfarm.ui.main.mine.setting.email;

public interface SetEmailContract {

    /**
     * The parameters named mobile carry the entered email address.
     */
    interface Presenter {
        //获取验证码
        void loadCode(String mobile);

        //修改邮箱
        void loadConfirm(String mobile, String idCode);

        void detachView();

    }

    /**
     * Every request is bracketed by getStart and getComplete.
     */
    interface View {
        void getStart();

        void getSendSuccess();

        void getSuccess();

        void getDataFail(String status, String message);

        void getComplete();
    }
}
