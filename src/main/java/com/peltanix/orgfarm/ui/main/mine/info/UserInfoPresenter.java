/*
 * Drives the profile screen: it loads the current user from the server, uploads a new avatar
 * image, and saves edited profile fields, then pushes each result to the view. Each request is
 * registered with addSubscription and handled by a BaseObserver. Its start and completion
 * callbacks toggle the view's progress state, and its failures go to getDataFail. A response
 * counts as a success only when status is "200" and CheckNull accepts its data; anything else goes
 * through the same onFailure. Loaded and saved data are also written back to the shared
 * UserManager, so the cached user tracks what the server holds.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import com.peltanix.orgfarm.base.BasePresenter;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.BaseModel;
import com.peltanix.orgfarm.model.UpLoadModel;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.network.BaseObserver;
import com.peltanix.orgfarm.utils.CheckNull;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.Tools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoPresenter extends BasePresenter implements UserInfoContract.Presenter {
    /**
     * Set once by the constructor and cleared in detachView; every observer callback dereferences
     * it, so they rely on the view still being attached.
     */
    private UserInfoContract.View mView;
    @Inject
    public UserInfoPresenter(UserInfoContract.View view) {
        mView = view;
    }

    @Override
    public void loadInfo() {
        Map<String, String> params = new HashMap<>();
        addSubscription(apiService.loadUserInfo(params), new BaseObserver<BaseModel<UserModel>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<UserModel> userModel) {
                if ("200".equals(userModel.status)&&CheckNull.checkModel(userModel.data)){//请求成功
                    UserManager userManager=UserManager.getInstance();
                    // Copies the token from the user already held by UserManager onto the fresh
                    // server copy, so replacing the stored user keeps the current token.
                    userModel.data.token=userManager.getToken();
                    userManager.setUser(userModel.data);
                    // Runs only after setUser, so checkData's UserManager lookups see this freshly
                    // loaded user.
                    checkData(userModel.data);
                }else {
                    // A non-"200" status or data rejected by CheckNull reuses the failure path, so
                    // the view sees one error callback for both cases.
                    onFailure(userModel.status,userModel.message);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                mView.getDataFail(errorCode,msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void loadImage(File file) {
        Map<String, String> params = new HashMap<>();
        params.put("module","user");
        // The form part is named "file" and carries the local file's own name; the module "user"
        // parameter travels alongside it.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse(Tools.guessMimeType("image/jpg")),file));
        addSubscription(apiService.loadImage(part,params), new BaseObserver<BaseModel<UpLoadModel>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<UpLoadModel> model) {
                if ("200".equals(model.status)&&CheckNull.checkModel(model.data)){//请求成功
                    // The uploaded path is only shown here; it reaches the profile when the view
                    // passes it back as avatar to loadSave.
                    mView.getAvatar(model.data.path);
                }else {
                    onFailure(model.status,model.message);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                mView.getDataFail(errorCode,msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    @Override
    public void loadSave(String avatar, String nickname,String province,String city,String district,String company,String post,String email ) {
        // Keys follow the server's field names rather than the argument names, e.g. post is sent
        // as companyJob and avatar as imageUrl.
        Map<String, String> params = new HashMap<>();
        params.put("imageUrl",avatar);
        params.put("nickName",nickname);
        params.put("province",province);
        params.put("city",city);
        params.put("district",district);
        params.put("companyName",company);
        params.put("companyJob",post);
        params.put("email",email);
        addSubscription(apiService.loadUpdateUserInfo(params), new BaseObserver<BaseModel<Object>>() {
            @Override
            public void onStart() {
                mView.getStart();
            }

            @Override
            public void onSuccess(BaseModel<Object> model) {
                if ("200".equals(model.status)&&CheckNull.checkModel(model.data)){//请求成功
                    UserManager userManager=UserManager.getInstance();
                    // Assumes UserManager already holds a user; its fields are overwritten in
                    // place with exactly the values just sent, then stored again.
                    UserModel user=userManager.getUser();
                    user.imageUrl=avatar;
                    user.nickName=nickname;
                    user.province=province;
                    user.city=city;
                    user.district=district;
                    user.companyName=company;
                    user.companyJob=post;
                    user.email=email;
                    userManager.setUser(user);
                    mView.getSaveSuccess();
                }else {
                    onFailure(model.status,model.message);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                mView.getDataFail(errorCode,msg);
            }

            @Override
            public void onComplete() {
                mView.getComplete();
            }
        });
    }

    /**
     * Maps a loaded UserModel onto the view's individual setters, hiding verification-only fields
     * when the account is not verified.
     */
    private void checkData(UserModel model) {
        if (StringUtils.isNotEmpty(model.imageUrl)){
            mView.getAvatar(model.imageUrl);
        }
        mView.getNickname(model.nickName);
        // Only authStatus 3 reveals sex, age and constellation; any other value shows the "未认证"
        // placeholder with the flag false.
        if (model.authStatus!=3){
            mView.getSex("未认证",false);
            mView.getOld("未认证",false);
            mView.getConstellation("未认证",false);
        }else {
            // Sex "1" shows "男"; every other value, including null, shows "女".
            mView.getSex("1".equals(model.sex)?"男":"女",true);
            mView.getOld(model.age,true);
            mView.getConstellation(model.constellation,true);
        }
        String city=model.province+" "+model.city+" "+model.district;
        // The joined region is shown only when all three parts are non-empty; e.g. a missing
        // district leaves the city field untouched.
        if (StringUtils.isNotEmpty(model.province)&&StringUtils.isNotEmpty(model.city)&&StringUtils.isNotEmpty(model.district)){
            mView.getCity(city);
        }
        UserManager userManager=UserManager.getInstance();

        if (userManager.isLogin()){//判断是否登录
            //通过内存的用户数据，来判断是什么角色登录，通过角色来设置公司
            if (userManager.getUser().type==1){
                mView.getCompany(model.companyName);
            }else {
                mView.getCompany(model.applicantCompanyName);
            }
        }
        mView.getPost(model.companyJob);

        mView.getEmail(model.email);
    }


    @Override
    public void detachView() {
        // Unsubscribes before dropping the view, so requests tied to this presenter are released
        // while the view reference still exists.
        onUnsubscribe();
        mView = null;
    }
}
