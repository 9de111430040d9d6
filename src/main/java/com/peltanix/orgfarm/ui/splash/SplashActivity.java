/*
 * Launch screen: it picks a background image by screen aspect ratio, closes itself on a duplicate
 * launcher start, asks for permissions and then counts down before opening the web home screen.
 * When opened by a VIEW intent whose host is orgfarm, it reads title and jumpurl from the link,
 * URL-decodes the title and Base64-decodes the address. Only if both come out non-empty does it
 * store them in AppApplication statics and set isOrderOpen. The countdown starts only once the
 * permission result arrives, granted or not. When the countdown completes, it starts
 * OneWebActivity and finishes this activity.
 */
package com.peltanix.orgfarm.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.utils.StatusBarUtil;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    // 倒计时时间
    private int startTime = 2;
    /**
     * These static fields cache isAllScreenDevice for every instance. volatile makes the writes
     * visible across threads, and once the check flag is true the stored answer is returned
     * without measuring again.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 背景图片
        ImageView splashImg = findViewById(R.id.splashimg);

        if (isAllScreenDevice(this)) {// 全面屏
            splashImg.setImageResource(R.mipmap.bg_splash1);
        } else {// 非全面屏
            splashImg.setImageResource(R.mipmap.bg_splash2);
        }

        //沉浸式状态栏
        StatusBarUtil.setDarkMode(this);

        Intent wintent = getIntent();

        // 已有任务栈时从桌面再次启动，直接关闭避免出现双实例
        if (!isTaskRoot()) {
            if (wintent != null) {
                String action = wintent.getAction();
                if (wintent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        //检查权限
        initPermissions();

        // 外部链接跳转，记录要打开的标题和地址
        String action = wintent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = wintent.getData();
            if (uri != null && uri.getHost().equals("orgfarm")) {

                String url = uri.toString();
                // Removing the scheme and host prefix leaves the path and query for
                // getValueByName.
                url = url.replace("orgfarmapp://orgfarm/", "");

                // Pairs use '@' in place of '='. For example, "x?title@Hi&jumpurl@Y" yields title
                // "Hi" and jumpurl "Y".
                String title = getValueByName(url, "title");
                String jumpUrl = getValueByName(url, "jumpurl");

                title = toURLDecoder(title);
                try {
                    // getBytes and the new String both use the platform default charset. Input
                    // that is not valid Base64 throws IllegalArgumentException, which is caught
                    // below.
                    jumpUrl = new String(Base64.decode(jumpUrl.getBytes(), Base64.DEFAULT));
                } catch (IllegalArgumentException e) {
                    jumpUrl = ""; // not Base64: no page is opened
                }

                // The statics are written only when both values are non-empty; otherwise they are
                // left as they were.
                if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(jumpUrl)) {
                    AppApplication.isOrderOpen = true;
                    AppApplication.viewTitle = title;
                    AppApplication.viewUrl = jumpUrl;
                }
            }
        }

    }

    /**
     * Null or empty input returns "". Any other input is re-read as UTF-8 and percent-decoded, so
     * "a%20b" becomes "a b". UTF-8 is a charset every Java platform must support, so the catch
     * branch returning "" is not expected to run.
     */
    public static String toURLDecoder(String str) {
        if (str == null || str.equals("")) {
            return "";
        }
        try {
            str = new String(str.getBytes(), "UTF-8");
            str = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

    /**
     * Keeps the text after the first '?' (the whole string when there is none, because -1 + 1 is
     * 0) and splits it on '&'. It returns the first piece that contains name anywhere, with
     * "name@" removed. If no piece matches, it returns "".
     */
    private String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.contains(name)) {
                result = str.replace(name + "@", "");
                break;
            }
        }
        return result;
    }


    /**
     * 检查权限
     */
    @SuppressLint("CheckResult")
    private void initPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // initDown runs in both branches, so a denial only adds a toast and the
                        // countdown still runs.
                        if (aBoolean) {
                            initDown();
                        } else {
                            ToastUtils.showShort("未授权权限，部分功能不能使用");
                            initDown();
                        }
                    }
                });
    }

    private void initDown() {
        // interval emits 0, 1 and 2 one second apart, and take(startTime + 1) keeps those three
        // ticks. map turns them into 2, 1 and 0. onComplete follows the last tick, about two
        // seconds after the start.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(startTime + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return startTime - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // observeOn(mainThread) above makes this navigation run on the UI thread.
                        enterHomeActivity();
                    }
                });
    }

    /**
     * finish removes the splash from the back stack, so pressing Back on the home screen does not
     * return here.
     */
    private void enterHomeActivity() {
        Intent intent = new Intent(SplashActivity.this, OneWebActivity.class);
        intent.putExtra("path", "splash");
        intent.putExtra("title", "有机农庄");
        intent.putExtra("intoView", 1);
        intent.putExtra("indexType", 1);
        intent.putExtra("jumpUrl", "https://green-field.example/v2/#/h5/index");
        startActivity(intent);

        finish();
    }


    /**
     * 判断当前设备是不是 全面屏，可以根据实际情况返回
     */
    public static boolean isAllScreenDevice(Context context) {
        // After the first call the cached answer is returned, even for a different context.
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        mHasCheckAllScreen = true;
        // The flag and a false result are stored before the checks, so an API below 21 or a null
        // WindowManager is cached as false.
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();

            // getRealSize measures the whole display, including system bars.
            display.getRealSize(point);
            int width = point.x;
            int height = point.y;

            float temp;
            // The swap makes width the long side in either orientation.
            if (width < height) {
                temp = width;
                width = height;
                height = (int) temp;
            }
            // 长边与短边之比
            temp = width * 1.0f / height;

            // A 1080x2160 panel gives 2.0, which meets the 1.97 threshold and counts as
            // all-screen. A 1080x1920 panel gives about 1.78 and does not.
            if (temp >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }


}
