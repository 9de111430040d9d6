/*
 * Sends the two email requests and maps each response to view callbacks: loadCode asks for a code,
 * and loadConfirm submits the email and code. A response status of "200" counts as success, and
 * any other status goes to getDataFail with the server message. Requests run through
 * addSubscription in the base presenter, and detachView cancels them and drops the view.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import com.peltanix.orgfarm.base.BasePresenter;
import com.peltanix.orgfarm.model.BaseModel;
import com.peltanix.orgfarm.network.BaseObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SetEmailPresenter extends BasePresenter implements SetEmailContract.Presenter {

    private SetEmailContract.View mView;

    @Inject
    public SetEmailPresenter(SetEmailContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadCode(String email) {
        Map<String, String> params = new HashMap<>();
        // The email is sent under the "phone" key; loadConfirm uses the same key.
        params.put("phone", email);
        addSubscription(apiService.loadSendEmailCode(params), new BaseObserver<BaseModel<String>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<String> data) {
                if ("200".equals(data.status)) {
                    mView.getSendSuccess();
                } else {
                    // Non-200 statuses go through onFailure, so both paths share one failure
                    // handling.
                    onFailure(data.status, data.message);
                }
            }

            @Override
            public void onFailure(String status, String message) {
                // Unlike loadConfirm, a failure carrying status "200" still counts as a sent code
                // and starts the countdown.
                if ("200".equals(status)) {
                    mView.getSendSuccess();
                } else {
                    mView.getDataFail(status, message);
                }
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void loadConfirm(String email, String idCode) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", email);
        params.put("idCode", idCode);
        addSubscription(apiService.loadBindEmail(params), new BaseObserver<BaseModel<String>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<String> data) {
                if ("200".equals(data.status)) {
                    mView.getSuccess();
                } else {
                    onFailure(data.status, data.message);
                }
            }

            @Override
            public void onFailure(String status, String message) {
                mView.getDataFail(status, message);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void detachView() {
        // onUnsubscribe runs first, so requests are stopped through the base presenter before
        // mView is cleared.
        onUnsubscribe();
        mView = null;
    }
}
