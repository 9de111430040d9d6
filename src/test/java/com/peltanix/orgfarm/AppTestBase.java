package com.peltanix.orgfarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.global.BaseUrl;
import com.peltanix.orgfarm.global.Const;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.utils.NoDoubleClickUtils;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shared by the tests: the app's server is a MockWebServer that BaseUrl points at, and the
 * process-wide state the app keeps in static fields starts fresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        BaseUrl.getInstance().baseUrl = server.url("/").toString();
        BaseUrl.getInstance().locationUrl = BaseUrl.getInstance().baseUrl;
        UserManager.getInstance().setUser(null);
        AppApplication.isOrderOpen = false;
        AppApplication.viewTitle = null;
        AppApplication.viewUrl = null;
        Const.isLocal = false;
        Const.localerr = 2;
        // The app-wide debounce keeps its last tap, but each test's clock starts over.
        java.lang.reflect.Field lastClick = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, -1L);
    }

    @After
    public void stopServer() throws Exception {
        // Runs what a click left posted, e.g. ButterKnife's re-enabling of clicks (a static flag).
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** Answers the next request with the app's envelope around data (JSON text). */
    protected void answer(String data) {
        server.enqueue(json("{\"status\":\"200\",\"message\":\"ok\",\"data\":" + data + "}"));
    }

    /** Answers the next request with an error envelope. */
    protected void answerError(String status, String message) {
        server.enqueue(json("{\"status\":\"" + status + "\",\"message\":\"" + message + "\",\"data\":\"\"}"));
    }

    protected static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    protected RecordedRequest request() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("the app sent no request");
        }
        return request;
    }

    protected static UserModel login(String token) {
        UserModel user = new UserModel();
        user.id = "1";
        user.token = token;
        user.mobile = "13800138000";
        UserManager.getInstance().setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds: answers come from OkHttp's threads. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user tapping Allow (or Deny) on the permission request the activity shows last. */
    protected static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? 0 : -1);
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
