/*
 * Defines both sides of the profile screen. The screen calls Presenter methods to load its info,
 * upload an image or save. The presenter answers through View methods, each of which hands one
 * value or event back to the screen.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import java.io.File;

/**
 * 用户信息注册的协议
 */
public interface UserInfoContract {

    interface View {

        void getOld(String old, boolean isOld);

        void getConstellation(String constellation, boolean isConstellation);

        void getSex(String sex, boolean isSex);

        /**
         * getStart and getComplete bracket a request; the activity shows progress on the first and
         * hides it on the second.
         */
        void getStart();

        void getAvatar(String avatar);

        void getNickname(String nickname);

        void getCity(String city);

        void getCompany(String company);

        void getPost(String post);

        void getEmail(String email);

        void getSaveSuccess();

        void getDataFail(String code, String message);

        void getComplete();
    }

    interface Presenter {

        void loadImage(File file);

        void loadInfo();

        void loadSave(String imageUrl, String nickname, String province, String city, String district, String company, String post, String email);

        void detachView();
    }

}
