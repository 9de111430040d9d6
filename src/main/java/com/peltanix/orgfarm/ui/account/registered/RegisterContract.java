/*
 * Defines the two sides of the register screen: the callbacks the presenter makes on the screen
 * (View) and the requests the screen makes of the presenter (Presenter).
 */
package com.peltanix.orgfarm.ui.account.registered;

public interface RegisterContract {

    interface View {
        /**
         * RegisterPresenter calls getStart and getComplete from each request's start and
         * completion callbacks, and calls one of the other three to report the outcome.
         */
        void getStart();

        void getSendSuccess();

        void getLoginSuccess();

        void getDataFail(String status, String msg);

        void getComplete();
    }

    interface Presenter {
        void loadSend(String phone);

        void loadRegister(String phone, String idCode);

        void detachView();
    }

}
