/*
 * Screen for viewing and editing a user profile. On creation it injects its presenter and asks it
 * to load the current info, which comes back through the View callbacks that fill the fields and
 * avatar. Picking an avatar runs a chain of activities: a permission request, then the gallery or
 * the camera, then the system crop action, linked by request codes in onActivityResult. The
 * cropped file goes to the presenter's loadImage. The save button sends imageUrl, the picked
 * address parts and the trimmed text fields to loadSave, and success closes the screen.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.david.picker.view.AddressPickerPopupWindow;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.global.GlideApp;
import com.peltanix.orgfarm.utils.AvatarUtils;
import com.peltanix.orgfarm.utils.GlideRoundTransform;
import com.peltanix.orgfarm.utils.LogUtil;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.TitleBarManager;
import com.peltanix.orgfarm.utils.ToastUtils;
import com.peltanix.orgfarm.utils.Tools;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Description: 个人信息 页面
 */

public class UserInfoActivity extends BaseActivity implements UserInfoContract.View {

    /**
     * Set by initComponent() and null before it, so anything that calls the presenter must run
     * after that step in onCreate.
     */
    @Inject
    UserInfoPresenter mPresenter;

    @BindView(R.id.avatar_layout)
    LinearLayoutCompat avatarLayout;
    @BindView(R.id.avatar_iv)
    AppCompatImageView avatarIv;
    @BindView(R.id.nickname_et)
    EditText nicknameEt;
    @BindView(R.id.city_et)
    AppCompatTextView cityEt;
    @BindView(R.id.company_et)
    EditText companyEt;
    @BindView(R.id.post_et)
    EditText postEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.save_tv)
    AppCompatTextView saveTv;

    private boolean isShow;

    /**
     * Request codes that onActivityResult switches on to tell which launched activity is
     * returning.
     */
    private final int CODE_GALLERY = 1;
    private final int CODE_CAMERA = 2;
    private final int CODE_CROP = 3;
    private final int CODE_SAVE_PHOTO = 3;
    /**
     * Set only by camera() (and kept across a recreation); the camera app writes the photo here,
     * so the CODE_CAMERA result reads it from this field.
     */
    private File mTmpFile;
    /**
     * Created by crop() just before the crop app is launched; that app writes into it, and the
     * CODE_CROP result either hands it to the presenter or deletes it.
     */
    private File mCropImageFile;//裁剪后新头像文件

    /**
     * Changed only by getAvatar; it stays empty until the presenter calls that, and save sends it
     * as it is.
     */
    private String imageUrl = "";
    /**
     * These three are written only by the address picker in cityClick; save sends them as they
     * stand.
     */
    private String province = "";
    private String city = "";
    private String district = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);

        // Order matters: views are bound just above, and injection must come before initData,
        // which calls the presenter.
        initStatusBar();
        initComponent();
        initTitle();
        initView();
        initData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera or crop app may be in front while Android recreates this screen.
        outState.putSerializable("mTmpFile", mTmpFile);
        outState.putSerializable("mCropImageFile", mCropImageFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores both files so that a camera or crop result arriving after recreation still
        // finds its path; either may be null if it was never set.
        mTmpFile = (File) savedInstanceState.getSerializable("mTmpFile");
        mCropImageFile = (File) savedInstanceState.getSerializable("mCropImageFile");
    }

    private void initStatusBar() {
        //设置状态栏暗色样式【android 6.0 以上】
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Gives the status bar dark icons; this call replaces the decor view's whole set of
            // system UI flags with this single flag.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void initComponent() {
        // The module carries this activity as the contract View the presenter calls back, and the
        // app component supplies the shared services.
        DaggerUserInfoComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);
    }

    //初始化Title栏
    private void initTitle() {
        new TitleBarManager(this).setTopbarTitle("填写个人信息")
                .setTitleColor(ContextCompat.getColor(this,R.color.black))
                .setTopbarLeftIcon(R.mipmap.arrow_left_black, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                });
    }

    private void initView() {
        // Company is shown but cannot be edited; its loaded text is still read and sent on save.
        companyEt.setEnabled(false);
    }

    private void initData() {
        mPresenter.loadInfo();
    }


    /**
     * Offers gallery or camera. Each option first requests permissions and only then starts its
     * activity; the outcome returns through onActivityResult.
     */
    @OnClick(R.id.avatar_layout)
    public void avatarClick() {
        //为选择控件弹出做准备
        new ActionSheetDialog(UserInfoActivity.this)
                .builder()
                .setTitle("请选择")
                .addSheetItem("相册", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getAlbum();
                            }
                        })
                .addSheetItem("拍照", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getPhoto();
                            }
                        })
                .show();
    }

    @OnClick(R.id.city_et)
    public void cityClick() {
        // Hides the keyboard first so it does not sit over the picker popup.
        Tools.hideKeyboard(this);
        //实例化并初始化地址选择器
        AddressPickerPopupWindow pickerPopup = new AddressPickerPopupWindow(UserInfoActivity.this);
        //添加选择监听
        pickerPopup.setOnAddressPickerSelectListener(new AddressPickerPopupWindow.OnAddressPickerSelectListener() {
            @Override
            public void onSelected(String province, String city, String town, String postCode) {
                LogUtil.d("david", "city:" + province + " " + city + " " + town + " PostCode:" + postCode);
                // The three parts are kept separately for save and shown joined by single spaces;
                // for example, picks A, B and C display as "A B C".
                UserInfoActivity.this.province = province;
                UserInfoActivity.this.city = city;
                UserInfoActivity.this.district = town;

                cityEt.setText(UserInfoActivity.this.province + " " + UserInfoActivity.this.city + " " + UserInfoActivity.this.district);
                cityEt.setTextColor(ContextCompat.getColor(UserInfoActivity.this, R.color.text_light_gray));
            }
        });
        //显示选择器
        pickerPopup.show();
    }

    @OnClick(R.id.save_tv)
    public void savdClick() {
        // Each text is trimmed, so input made only of spaces is sent as an empty string; no
        // validation happens before the presenter call.
        String nickName = nicknameEt.getText().toString().trim();
        String company = companyEt.getText().toString().trim();
        String post = postEt.getText().toString().trim();
        String email = emailEt.getText().toString().trim();

        mPresenter.loadSave(imageUrl, nickName, province, city, district, company, post, email);

    }

    /**
     * 申请存储权限后打开相册
     */
    private void getAlbum() {

        String[] action = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // RxPermissions emits one combined Boolean, true only when both permissions are granted;
        // otherwise the toast shows and the gallery is not opened.
        new RxPermissions(this).request(action).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    gallery();
                } else {
                    ToastUtils.showShort("请在设置中打开拍照权限,否则无法拍照");
                }

            }
        });

    }

    private void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 开启一个带有返回值的Activity，请求码为CODE_GALLERY
        intent.setType("image/*");
        // Any app serving image content may answer; the Uri it returns is turned into a path in
        // the CODE_GALLERY branch.
        startActivityForResult(intent, CODE_GALLERY);
    }


    private void getPhoto() {

        String[] action = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // The camera launches only if both the camera and the storage permission are granted.
        new RxPermissions(this).request(action).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    camera();
                } else {
                    ToastUtils.showShort("请在设置中打开拍照权限,否则无法拍照");
                }

            }
        });

    }


    /**
     * resolveActivity returns null when no app handles image capture, so the toast is shown
     * instead of calling startActivityForResult with nothing to receive it.
     */
    private void camera() {
        // 激活相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有可用的相机应用
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                // On IOException the field keeps whatever it held before, possibly null; the
                // existence check below then decides whether to launch.
                mTmpFile = AvatarUtils.geTmpFile();
                Log.d("tempFile", mTmpFile.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                Uri uri;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
                    uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    uri = Uri.fromFile(mTmpFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CODE_CAMERA);
            }
        } else {
            ToastUtils.showShort("没有系统相机");
        }
    }


    protected void crop(String path) {

        // A null file ends the flow with a toast, leaving the source image where it is.
        mCropImageFile = AvatarUtils.getmCropImageFile(this);
        if (mCropImageFile == null) {
            ToastUtils.showShort("未检测到可用的SD卡");
            return;
        }

        // Requests a square 1:1 crop scaled to 250 by 250 pixels. Because return-data is false,
        // the result is written as JPEG to mCropImageFile rather than returned in the Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(AvatarUtils.getImageContentUri(new File(path), this), "image/*");
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高像素
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCropImageFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CODE_CROP);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here are ignored. A cancelled gallery pick does nothing, while
        // a cancelled camera or crop step deletes its file.
        switch (requestCode) {
            // 打开相册并选择照片，这个方式选择单张
            case CODE_GALLERY:
                LogUtil.d("david", "CODE_GALLERY...");
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Resolves the picked content to a file path; an empty result means it
                        // could not be mapped to a file, so no crop starts.
                        String path = AvatarUtils.handleImage(data, this);
                        if (!TextUtils.isEmpty(path)) {
                            crop(path);
                        } else {
                            ToastUtils.showShort("未找到文件路径");
                        }
                    }
                }

                break;

            case CODE_CAMERA:
                LogUtil.d("david", "CODE_CAMERA...");
                if (resultCode == RESULT_OK) {
                    // The photo was written to mTmpFile through EXTRA_OUTPUT, so that path, not
                    // the result Intent, feeds the crop.
                    crop(mTmpFile.getAbsolutePath());
                } else {

                    AvatarUtils.delete(mTmpFile);
                }
                break;

            case CODE_CROP:
                LogUtil.d("david", "CODE_CROP...");
                if (resultCode == RESULT_OK) {
                    // Hands the cropped file to the presenter; imageUrl changes only if it later
                    // calls getAvatar.
                    mPresenter.loadImage(mCropImageFile);
                } else {
                    AvatarUtils.delete(mCropImageFile);
                }
                break;

        }
    }

    /**
     * The age, constellation and sex callbacks do nothing, since this screen has no fields for
     * them.
     */
    @Override
    public void getOld(String old, boolean isOld) {

    }

    @Override
    public void getConstellation(String constellation, boolean isConstellation) {

    }

    @Override
    public void getSex(String sex, boolean isSex) {

    }

    /**
     * Shows the progress indicator; getComplete is the matching call that hides it.
     */
    @Override
    public void getStart() {
        showProgress();
    }

    @Override
    public void getAvatar(String avatar) {
        // Keeps the raw URL for save before loading it. Glide shows the default head image while
        // loading or on error, applies GlideRoundTransform with 25 dp converted to pixels, and
        // loads at high priority.
        imageUrl = avatar;
        //利用Glide
        GlideApp.with(this).load(avatar).apply(new RequestOptions().placeholder(ContextCompat.getDrawable(UserInfoActivity.this, R.mipmap.yj_my_head))
                .error(ContextCompat.getDrawable(UserInfoActivity.this, R.mipmap.yj_my_head))
                .transform(new GlideRoundTransform(this, Tools.dip2px(this, 25))).priority(Priority.HIGH)).into(avatarIv);
    }

    @Override
    public void getNickname(String nickname) {
        nicknameEt.setText(nickname);
    }

    @Override
    public void getCity(String city) {
        // Sets only the displayed text; province, city and district are not filled from it, so
        // saving without picking again sends them as they stand.
        cityEt.setText(city);
    }

    @Override
    public void getCompany(String company) {
        companyEt.setText(company);
    }

    @Override
    public void getPost(String post) {
        postEt.setText(post);
    }

    @Override
    public void getEmail(String email) {
        emailEt.setText(email);
    }

    @Override
    public void getSaveSuccess() {
        // A successful save simply closes the screen.
        finish();
    }

    @Override
    public void getDataFail(String s, String message) {
        // Passes the status code and message to the inherited handleStatus.
        handleStatus(s, message);
    }

    @Override
    public void getComplete() {
        dismissProgress();
    }
}
