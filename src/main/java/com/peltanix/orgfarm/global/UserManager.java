/*
 * Holds the signed-in user as a process-wide singleton and mirrors it as Gson JSON under the MMKV
 * key "user_bean_json". It derives the bearer token and the login state from that user.
 * refreshUser stores the user and then posts a UserStatusChangedEvent on the default EventBus,
 * while setUser only stores it.
 */
package com.peltanix.orgfarm.global;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.peltanix.orgfarm.event.UserStatusChangedEvent;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class UserManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile UserManager mInstance;

    private UserModel model;

    public static UserManager getInstance() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    public void refreshUser(UserModel model) {
        // The store happens before the post, so subscribers that call getUser already see the new
        // model.
        setUser(model);
        EventBus.getDefault().post(new UserStatusChangedEvent());
    }

    public void setUser(UserModel model) {
        this.model = model;
        if (model == null) {
            // A null user is saved as an empty string; the key itself is kept.
            MMKV.defaultMMKV().encode("user_bean_json", "");
        } else {
            MMKV.defaultMMKV().encode("user_bean_json", new Gson().toJson(this.model));
        }
    }

    public UserModel getUser() {
        return model;
    }

    public String getToken() {
        UserModel user = model; // read once: a logout on another thread may clear the field
        if (user != null && StringUtils.isNotEmpty(user.token)) {
            return user.token;
        } else {
            return "";
        }
    }

    public boolean isLogin() {
        // True only when a model exists and StringUtils.isNotEmpty accepts its token, the same
        // test getToken uses.
        return !(model == null || !StringUtils.isNotEmpty(model.token));
    }

}
