package com.peltanix.orgfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.base.BasePresenter;
import com.peltanix.orgfarm.di.AppComponent;
import com.peltanix.orgfarm.dialog.SelectDialog;
import com.peltanix.orgfarm.event.UserStatusChangedEvent;
import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.network.ApiService;
import com.peltanix.orgfarm.network.BaseObserver;
import com.peltanix.orgfarm.ui.main.mine.about.AboutActivity;
import com.peltanix.orgfarm.utils.TimeCountUtils;
import com.peltanix.orgfarm.view.WheelView;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The rules the jobs rest on: interceptor, BaseObserver, handleStatus, UserManager. */
public class RulesTest extends AppTestBase {

    private final Map<String, String> form = new HashMap<>();
    private int events;

    /** Subscribes as the app's presenters do and returns what the observer saw, in order. */
    private <T> List<String> call(Observable<T> observable) {
        AppComponent app = AppApplication.getAppComponent();
        BasePresenter presenter = new BasePresenter();
        presenter.mIOScheduler = app.getIOScheduler();
        presenter.mUIScheduler = app.getUIScheduler();
        List<String> seen = new ArrayList<>();
        presenter.addSubscription(observable, new BaseObserver<T>() {
            @Override
            public void onSuccess(T value) {
                seen.add("ok");
            }

            @Override
            public void onFailure(String code, String msg) {
                seen.add(code + " " + msg);
            }

            @Override
            public void onComplete() {
                seen.add("complete");
            }
        });
        idleUntil(() -> seen.contains("complete"));
        return seen;
    }

    private ApiService api() {
        return AppApplication.getAppComponent().getApiService();
    }

    @Test
    public void interceptorSendsFormsAsJsonAndTheBearerOnlyWhenLoggedIn() throws Exception {
        login("tok");
        form.put("username", "13800138000");
        form.put("nickName", "");
        answer("{\"id\":\"1\",\"token\":\"t2\"}");
        assertEquals("ok", call(api().loadLogin(form)).get(0));
        RecordedRequest post = request();
        assertEquals("Bearer tok", post.getHeader("Authorization"));
        assertTrue(post.getHeader("Content-Type").startsWith("application/json"));
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("13800138000", body.getString("username"));
        assertFalse(body.has("nickName"));

        UserManager.getInstance().setUser(null);
        answer("true");
        call(api().loadCheckRegister(form));
        RecordedRequest get = request();
        assertNull(get.getHeader("Authorization"));
        assertEquals("13800138000", get.getRequestUrl().queryParameter("username"));
    }

    @Test
    public void observerCodes() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        assertTrue(call(api().loadLogin(form)).get(0).startsWith("500 "));

        answerError("461", "验证码错误"); // envelope with empty data
        assertEquals(List.of("461 验证码错误", "complete"), call(api().loadLogin(form)));

        answer("\"not a user\"");
        assertTrue(call(api().loadLogin(form)).get(0).startsWith("-2 "));

        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertTrue(call(api().loadLogin(form)).get(0).startsWith("-10 "));

        int sent = server.getRequestCount();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertTrue(call(api().loadLogin(form)).get(0).startsWith("-1 "));
        assertEquals(sent, server.getRequestCount());
    }

    @Test
    public void handleStatusLogsOutOn450To452AndToastsOtherCodes() {
        BaseActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (String code : new String[]{"450", "451", "452"}) {
            login("tok");
            screen.handleStatus(code, "登录已过期");
            assertFalse(code, UserManager.getInstance().isLogin());
        }
        assertEquals(0, ShadowToast.shownToastCount());
        screen.handleStatus("500", "服务器错误");
        assertEquals("服务器错误 (500)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wheelReportsPositionPlusOffsetThroughSelectDialog() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] picked = {-1};
        Dialog dialog = new SelectDialog(activity, "选择", p -> picked[0] = p)
                .initDialog(Arrays.asList("农艺师", "采购", "司机"), 0);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView wheel = dialog.findViewById(R.id.wheel_view);
        wheel.scrollTo(0, 2 * wheel.getHeight() / 3); // offset 1: three rows high
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertEquals(2, picked[0]);
    }

    @Test
    public void timeCountCountsDownThenRestoresTheText() {
        TextView send = new TextView(RuntimeEnvironment.getApplication());
        send.setText("获取验证码");
        new TimeCountUtils(send.getContext(), send).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Subscribe
    public void onUserChanged(UserStatusChangedEvent event) {
        events++;
    }

    @Test
    public void userManagerStoresTheUserAndNeedsAToken() {
        EventBus.getDefault().register(this);
        try {
            UserModel user = login("");
            user.nickName = "农夫";
            UserManager.getInstance().refreshUser(user);
            assertEquals(1, events);
            assertFalse(UserManager.getInstance().isLogin());
            String json = MMKV.defaultMMKV().decodeString("user_bean_json");
            assertEquals("农夫", new Gson().fromJson(json, UserModel.class).nickName);
            user.token = "tok";
            assertEquals("tok", UserManager.getInstance().getToken());
            UserManager.getInstance().refreshUser(null);
            assertEquals(2, events);
            assertEquals("", MMKV.defaultMMKV().decodeString("user_bean_json"));
            assertEquals("", UserManager.getInstance().getToken());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
