/*
 * Pairs the presenter's requests (send code, confirm change, detach) with the view callbacks it
 * fires: start, code sent, success, failure with status and message, and completion.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

public interface SetEmailContract {

    interface Presenter {
        //获取验证码
        void loadCode(String email);

        //修改邮箱
        void loadConfirm(String email, String idCode);

        void detachView();

    }

    interface View {
        void getStart();

        void getSendSuccess();

        void getSuccess();

        void getDataFail(String status, String message);

        void getComplete();
    }
}
