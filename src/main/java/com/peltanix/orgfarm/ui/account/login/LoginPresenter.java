/*
 * Sends the phone and password as a login request through the inherited apiService and reports
 * each stage to the view. The observer calls getStart when the request begins and getComplete when
 * it ends. A response counts as a success only if its status is "200" and its data passes
 * CheckNull.checkModel. In that case the returned user is passed to UserManager before
 * getLoginSuccess. Any other response takes the same getDataFail path as a network failure.
 * detachView first calls the base class's onUnsubscribe and then drops the view.
 */
package com.peltanix.orgfarm.ui.account.login;

import com.peltanix.orgfarm.base.BasePresenter;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.BaseModel;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.network.BaseObserver;
import com.peltanix.orgfarm.utils.CheckNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 描述：Presenter
 */
public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {
    private LoginContract.View mView;

    @Inject
    public LoginPresenter(LoginContract.View mView) {
        this.mView = mView;
    }

    /**
     * 登录⌚️
     *
     * @param phone
     * @param loginPassword
     */
    @Override
    public void loadLogin(String phone, String loginPassword) {
        // The request always carries four keys, with nickName and imageUrl sent as empty strings
        // next to the credentials.
        Map<String, String> map = new HashMap<>();
        map.put("username", phone);
        map.put("password", loginPassword);
        map.put("nickName", "");
        map.put("imageUrl", "");
        // Request and observer go to the base class's addSubscription.
        addSubscription(apiService.loadLogin(map), new BaseObserver<BaseModel<UserModel>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<UserModel> baseModel) {
                // The status is compared as the string "200", so a response with status "200" but
                // data that fails CheckNull.checkModel still goes down the failure path.
                if ("200".equals(baseModel.status) && CheckNull.checkModel(baseModel.data)) {
                    UserManager.getInstance().refreshUser(baseModel.data);
                    mView.getLoginSuccess();
                } else {
                    // The server's own status and message are forwarded, so the view sees the same
                    // failure call it gets for transport errors.
                    onFailure(baseModel.status, baseModel.message);
                }
            }

            @Override
            public void onFailure(String status, String msg) {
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
        // onUnsubscribe runs before the view reference is cleared.
        super.onUnsubscribe();
        this.mView = null;
    }

}
