/*
 * Drives the account screens through Robolectric against the mock server of the base class. Each
 * test gives the server its replies, fills fields and clicks through tap, then checks the requests
 * that arrived and how the screen reacted. Replies are used in the order they were given, as the
 * two answers in forgetPassword show. sent turns a recorded request into its path plus a
 * key-sorted body, so assertions do not depend on JSON field order. Login state is read through
 * UserManager after the main looper has run.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.ui.account.forget.ForgetPasswordActivity;
import com.peltanix.orgfarm.ui.account.login.LoginActivity;
import com.peltanix.orgfarm.ui.account.registered.RegisterActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.email.SetEmailActivity;

import java.time.Duration;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register by SMS code, login, forgotten password and email change, against the MockWebServer. */
public class AccountTest extends AppTestBase {

    /**
     * Login reply body; its token tk7 is what the tests expect UserManager to hold afterwards.
     */
    private static final String USER = "{\"id\":\"7\",\"token\":\"tk7\",\"mobile\":\"13800138000\"}";

    private static <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // shown.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static TextView view(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Types the text into the field and taps the button. */
    private static void tap(Activity a, int button, Object... fieldsAndTexts) {
        // The arguments alternate view id and text; an odd count fails on the missing text.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            view(a, (Integer) fieldsAndTexts[i]).setText((String) fieldsAndTexts[i + 1]);
        }
        view(a, button).performClick();
        // Runs the work the click posted to the main looper before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The request's path, then its JSON body with the keys sorted. */
    private static String sent(RecordedRequest r) throws Exception {
        // Reading the body consumes the recorded buffer, so each request can be passed to sent
        // only once; a body that is not JSON throws.
        JSONObject json = new JSONObject(r.getBody().readUtf8());
        // The TreeMap sorts the keys, so a body with phone before idCode prints as {idCode=...,
        // phone=...}.
        TreeMap<String, Object> map = new TreeMap<>();
        for (java.util.Iterator<String> k = json.keys(); k.hasNext(); ) {
            String key = k.next();
            map.put(key, json.get(key));
        }
        return r.getPath() + " " + map;
    }

    private static void idleUntilToast(String text) {
        // A toast appears only after the reply has been processed, so the test waits for it
        // instead of asserting at once.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void assertNothingMoreSent() throws Exception {
        // takeRequest returns null when nothing arrives within one second, so each call also costs
        // a second.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }

    @Test
    public void registerBySmsCode() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        TextView send = view(a, R.id.send_code_tv);
        answer("\"sent\"");
        tap(a, R.id.send_code_tv, R.id.phone_et, "13800138000");
        assertEquals("/v1/shopMembers/sendCode {phone=13800138000}", sent(request()));
        // The countdown starts only once the send reply has been handled, and its first tick shows
        // 60s.
        idleUntil(() -> !send.isEnabled());
        assertEquals("60s", send.getText().toString());
        // Advancing the looper's clock by 30 s moves the timer to its 30s tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", send.getText().toString());
        assertFalse(send.isEnabled());
        // After the remaining 30 s, onFinish has restored the original label and re-enabled the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        answer(USER);
        tap(a, R.id.register_tv, R.id.code_et, "4321");
        RecordedRequest r = request();
        assertEquals("/v1/shopMembers/idCodeLogin {idCode=4321, phone=13800138000}", sent(r));
        // No user is logged in yet, so the code login is sent without an Authorization header.
        assertNull(r.getHeader("Authorization"));
        idleUntil(a::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("tk7", UserManager.getInstance().getToken());
    }

    @Test
    public void registerWithWrongCodeToastsAndStaysLoggedOut() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        answerError("500", "验证码错误");
        tap(a, R.id.register_tv, R.id.phone_et, "13800138000", R.id.code_et, "0000");
        assertEquals("/v1/shopMembers/idCodeLogin {idCode=0000, phone=13800138000}", sent(request()));
        // The error toast combines the server's message with its code in brackets.
        idleUntilToast("验证码错误 (500)");
        // The most recent dialog shown during the request has been closed again after the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginClosesLoginAndRegister() throws Exception {
        // Opened first so the test can check that a successful login finishes it as well.
        RegisterActivity register = open(RegisterActivity.class);
        LoginActivity a = open(LoginActivity.class);
        answer(USER);
        tap(a, R.id.login_tv, R.id.phone_et, "13800138000", R.id.password_et, "secret");
        // the empty nickName and imageUrl are dropped by the interceptor
        assertEquals("/v1/shopMembers/login {password=secret, username=13800138000}", sent(request()));
        idleUntil(a::isFinishing);
        assertTrue(register.isFinishing());
        assertEquals("tk7", UserManager.getInstance().getToken());
    }

    @Test
    public void loginRefusesShortNumberAndWrongPassword() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        // A ten-digit number is rejected on the device with a toast before anything reaches the
        // server.
        tap(a, R.id.login_tv, R.id.phone_et, "1380013800", R.id.password_et, "secret");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertNothingMoreSent();

        answerError("500", "密码错误");
        tap(a, R.id.login_tv, R.id.phone_et, "13800138000", R.id.password_et, "wrong");
        assertEquals("/v1/shopMembers/login {password=wrong, username=13800138000}", sent(request()));
        idleUntilToast("密码错误 (500)");
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgetPassword() throws Exception {
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
        answer("true");
        answer("\"sent\"");
        tap(a, R.id.send_code_tv, R.id.phone_et, "13800138000");
        RecordedRequest check = request();
        // The registration check is a GET with the phone in the query; the code request follows
        // only after its true reply.
        assertEquals("GET /v1/shopMembers/checkRegister?phone=13800138000", check.getMethod() + " " + check.getPath());
        // Waits for the second request, which the app sends only after the check has been
        // answered.
        idleUntil(() -> server.getRequestCount() == 2);
        assertEquals("/v1/shopMembers/sendCode {phone=13800138000}", sent(request()));
        idleUntil(() -> !view(a, R.id.send_code_tv).isEnabled());

        answer("\"ok\"");
        tap(a, R.id.confirm_tv, R.id.code_et, "5678", R.id.password_et, "newpw", R.id.confirm_password_et, "newpw");
        assertEquals("/v1/shopMembers/forgetPassword {password=newpw, username=13800138000, vcode=5678}",
                sent(request()));
        idleUntil(a::isFinishing);
    }

    @Test
    public void forgetPasswordRefusesUnregisteredPhoneAndDifferingPasswords() throws Exception {
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class);
        // Only one reply is given, since an unregistered number stops before sendCode is tried.
        answer("false");
        tap(a, R.id.send_code_tv, R.id.phone_et, "13800138000");
        assertEquals("/v1/shopMembers/checkRegister?phone=13800138000", request().getPath());
        idleUntilToast("该号码还未注册，无法找回密码");
        // The countdown never started, so the button stays enabled.
        assertTrue(view(a, R.id.send_code_tv).isEnabled());

        // The phone typed earlier is still in its field, so only the mismatching confirmation
        // stops the request here.
        tap(a, R.id.confirm_tv, R.id.code_et, "5678", R.id.password_et, "newpw", R.id.confirm_password_et, "other");
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNothingMoreSent();
        assertFalse(a.isFinishing());
    }

    @Test
    public void emailChangeSendsCodeThenBinds() throws Exception {
        // Logging in first makes each request of this screen carry the bearer token.
        login("tk1");
        SetEmailActivity a = open(SetEmailActivity.class);
        answer("\"sent\"");
        tap(a, R.id.send_code_tv, R.id.email_et, "me@mail.example");
        RecordedRequest code = request();
        // The email address is sent under the key phone in both requests.
        assertEquals("/v1/shopMembers/sendEmailCode {phone=me@mail.example}", sent(code));
        assertEquals("Bearer tk1", code.getHeader("Authorization"));
        idleUntil(() -> !view(a, R.id.send_code_tv).isEnabled());

        answer("\"ok\"");
        tap(a, R.id.confirm_tv, R.id.code_et, "2468");
        RecordedRequest bind = request();
        assertEquals("/v1/shopMembers/bindEmail {idCode=2468, phone=me@mail.example}", sent(bind));
        assertEquals("Bearer tk1", bind.getHeader("Authorization"));
        idleUntil(a::isFinishing);
    }
}
