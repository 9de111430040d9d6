/*
 * Pairs the screen's callbacks with the presenter's actions. The View receives start, code-sent,
 * success, failure and completion events, while the Presenter issues requests and detaches.
 */
package com.peltanix.orgfarm.ui.account.forget;

public interface ForgetPasswordContract {
    interface View {

        void getStart();

        void getSendSuccess();
        void getSuccess();

        void getDataFail(String code, String msg);
        void getComplete();
    }

    interface Presenter {
        void loadCheck(String phone);
        void loadConfirm(String username, String code, String password);
        void detachView();
    }
}
