/*
 * Runs the forgot-password network steps and reports results to the View. loadCheck first asks
 * whether the phone is registered and, only if the answer is true, chains to loadSend to request a
 * code. loadConfirm submits the phone, code and new password. Each request is registered through
 * addSubscription, and detachView unsubscribes them and drops the view reference.
 */
package com.peltanix.orgfarm.ui.account.forget;

import com.peltanix.orgfarm.base.BasePresenter;
import com.peltanix.orgfarm.model.BaseModel;
import com.peltanix.orgfarm.network.BaseObserver;
import com.peltanix.orgfarm.utils.CheckNull;
import com.peltanix.orgfarm.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ForgetPasswordPresenter extends BasePresenter implements ForgetPasswordContract.Presenter {

    private ForgetPasswordContract.View mView;

    @Inject
    public ForgetPasswordPresenter(ForgetPasswordContract.View view) {
        this.mView = view;
    }

    @Override
    public void loadCheck(final String phone) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        addSubscription(apiService.loadCheckRegister(body), new BaseObserver<BaseModel<Boolean>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<Boolean> model) {
                // There are three outcomes. Status "200" with a true flag chains to loadSend.
                // Status "200" with a false flag shows a toast and sends nothing. Any other
                // status, or data that fails CheckNull.checkModel, goes to onFailure and then to
                // the View's getDataFail.
                if ("200".equals(model.status) && CheckNull.checkModel(model.data)) {
                    if (model.data) {
                        loadSend(phone);
                    } else {
                        ToastUtils.showShort("该号码还未注册，无法找回密码");
                    }
                } else {
                    onFailure(model.status, model.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                mView.getDataFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void loadConfirm(String username, String code, String password) {
        Map<String, String> body = new HashMap<>();
        // The phone number is sent under the key "username", and the code under "vcode".
        body.put("username", username);
        body.put("vcode", code);
        body.put("password", password);
        addSubscription(apiService.loadForgetConfirm(body), new BaseObserver<BaseModel<String>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<String> model) {
                if ("200".equals(model.status)) {
                    mView.getSuccess();
                } else {
                    onFailure(model.status, model.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                mView.getDataFail(code, msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }


    /**
     * Reached only from loadCheck, after the number has been reported as registered.
     */
    private void loadSend(String phone) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        addSubscription(apiService.loadSendCode(body), new BaseObserver<BaseModel<String>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<String> model) {
                if ("200".equals(model.status)) {
                    mView.getSendSuccess();
                } else {
                    onFailure(model.status, model.message);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A "200" code is routed to getSendSuccess as well, so an onFailure call carrying
                // that code still starts the countdown; every other code goes to getDataFail.
                if ("200".equals(code)) {
                    mView.getSendSuccess();
                } else {
                    mView.getDataFail(code, msg);
                }
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void detachView() {
        onUnsubscribe();
        mView = null;
    }

}
