/*
 * call runs an observable the way a presenter does, through a bare BasePresenter given the app
 * component's schedulers. It records the observer's callbacks in order until onComplete, while the
 * observer tests feed the mock server bad answers or dropped connections, or mark the network
 * down. The other tests act on the singletons the app uses: a screen's handleStatus, UserManager
 * and the MMKV store. While it counts user events, this test object is itself subscribed to
 * EventBus.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.base.BasePresenter;
import com.peltanix.orgfarm.di.AppComponent;
import com.peltanix.orgfarm.event.UserStatusChangedEvent;
import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.network.ApiService;
import com.peltanix.orgfarm.network.BaseObserver;
import com.peltanix.orgfarm.ui.main.mine.about.AboutActivity;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the jobs rest on that the job tests do not reach: BaseObserver's codes and the
 * interceptor offline, handleStatus logging out, UserManager's store, token rule and event.
 */
public class RulesTest extends AppTestBase {

    /**
     * An empty form is sent with every login call; these tests look only at the reply.
     */
    private final Map<String, String> form = new HashMap<>();
    /**
     * Counts the UserStatusChangedEvent posts seen while this test is registered on the default
     * bus.
     */
    private int events;

    /** Subscribes as the app's presenters do and returns what the observer saw, in order. */
    private <T> List<String> call(Observable<T> observable) {
        AppComponent app = AppApplication.getAppComponent();
        // The presenter is built by hand, so the schedulers the component would inject are set
        // directly.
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
                // Failures are recorded as the code and message joined by a space, which is why
                // the tests match on a code prefix such as "-2 ".
                seen.add(code + " " + msg);
            }

            @Override
            public void onComplete() {
                seen.add("complete");
            }
        });
        // Returns only once onComplete has run; the 500 case shows that it also runs after
        // onFailure.
        idleUntil(() -> seen.contains("complete"));
        return seen;
    }

    private ApiService api() {
        return AppApplication.getAppComponent().getApiService();
    }

    /** HTTP error, parse error, other error, and offline (the interceptor sends nothing). */
    @Test
    public void observerCodesAndOffline() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        List<String> seen = call(api().loadLogin(form));
        assertTrue(seen.get(0).startsWith("500 "));
        assertEquals(List.of(seen.get(0), "complete"), seen); // onComplete after onFailure

        // A JSON string where a user object is expected fails parsing and reports -2.
        answer("\"not a user\"");
        assertTrue(call(api().loadLogin(form)).get(0).startsWith("-2 "));

        // Both queued answers drop the connection at once, so the call ends in the -10 code for
        // other errors even if it is tried again.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertTrue(call(api().loadLogin(form)).get(0).startsWith("-10 "));

        int sent = server.getRequestCount();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network marked disconnected, the interceptor fails the call with -1, and
        // the unchanged request count shows nothing reached the server.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertTrue(call(api().loadLogin(form)).get(0).startsWith("-1 "));
        assertEquals(sent, server.getRequestCount());
    }

    /** A file fetched by its URL reaches the caller as it is, even where its text reads like an envelope. */
    @Test
    public void downloadIsNotTakenForAnEnvelope() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/plain").setBody("data: 1\n"));
        // loadDownload takes a full URL, and blockingFirst waits on the test thread with no
        // presenter in between.
        String body = api().loadDownload(server.url("/orgfarm.apk").toString()).map(ResponseBody::string).blockingFirst();
        assertEquals("data: 1\n", body);
    }

    @Test
    public void handleStatusLogsOutOn450WithoutToast() {
        BaseActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        login("tok");
        screen.handleStatus("450", "登录已过期");
        assertFalse(UserManager.getInstance().isLogin());
        // A 450 logs out silently: not even the given message is toasted.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Subscribe
    public void onUserChanged(UserStatusChangedEvent event) {
        events++;
    }

    @Test
    public void userManagerStoresTheUserAndNeedsAToken() {
        // Registered only for this test and unregistered in finally, so the default bus keeps no
        // reference to this object for later tests.
        EventBus.getDefault().register(this);
        try {
            // With an empty token the user is stored but does not count as logged in.
            UserModel user = login("");
            user.nickName = "农夫";
            UserManager.getInstance().refreshUser(user);
            // One event is seen over login and refreshUser together.
            assertEquals(1, events);
            assertFalse(UserManager.getInstance().isLogin());
            // The user is stored as Gson JSON under user_bean_json.
            String json = MMKV.defaultMMKV().decodeString("user_bean_json");
            assertEquals("农夫", new Gson().fromJson(json, UserModel.class).nickName);
            // Setting the token on the same object is enough for isLogin, so UserManager reads the
            // object it was given.
            user.token = "tok";
            assertTrue(UserManager.getInstance().isLogin());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
