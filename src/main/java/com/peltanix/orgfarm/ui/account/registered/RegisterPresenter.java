/*
 * Issues the send-code and register requests for the register screen and turns their results into
 * View callbacks. Each request puts its form fields in a string map and passes the API observable,
 * with a BaseObserver, to BasePresenter's addSubscription. The observer reports start, outcome and
 * completion to mView. A status of "200" counts as success, and any other status goes to
 * getDataFail with the server's status and message.
 */
package com.peltanix.orgfarm.ui.account.registered;

import com.peltanix.orgfarm.base.BasePresenter;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.BaseModel;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.network.BaseObserver;
import com.peltanix.orgfarm.utils.CheckNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RegisterPresenter extends BasePresenter implements RegisterContract.Presenter {

    /**
     * Set at construction and set to null by detachView.
     */
    private RegisterContract.View mView;

    @Inject
    public RegisterPresenter(RegisterContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void loadSend(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        addSubscription(apiService.loadSendCode(map), new BaseObserver<BaseModel<String>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<String> modelBase) {
                // Non-"200" responses are sent through onFailure, so server rejections and other
                // failures reach the view by the same route.
                if ("200".equals(modelBase.status)) {
                    mView.getSendSuccess();
                } else {
                    onFailure(modelBase.status, modelBase.message);
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                // onFailure also treats "200" as success. A failure reported as status "200" still
                // starts the countdown, while "500" goes to getDataFail("500", msg).
                if ("200".equals(status)) {
                    mView.getSendSuccess();
                } else {
                    mView.getDataFail(status, msg);
                }
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void loadRegister(String phone, String idCode) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("idCode", idCode);
        addSubscription(apiService.loadRegister(map), new BaseObserver<BaseModel<UserModel>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<UserModel> modelBase) {
                // Success needs both status "200" and data that passes CheckNull.checkModel. A
                // "200" response whose data fails that check still ends in getDataFail with status
                // "200".
                if ("200".equals(modelBase.status) && CheckNull.checkModel(modelBase.data)) {
                    // The stored user is refreshed before getLoginSuccess, which finishes the
                    // activity.
                    UserManager.getInstance().refreshUser(modelBase.data);
                    mView.getLoginSuccess();
                } else {
                    onFailure(modelBase.status, modelBase.message);
                }
            }

            @Override
            public void onFailure(String status, String msg) {
                // Unlike loadSend, there is no "200" shortcut here. Every failure goes to
                // getDataFail.
                mView.getDataFail(status, msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void detachView() {
        // Pending requests are unsubscribed before the view reference is dropped.
        onUnsubscribe();
        this.mView = null;
    }
}
