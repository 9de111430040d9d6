/*
 * Tests start-up: SplashActivity's permission prompt and countdown, the home page it opens, a deep
 * link, the one-time agreement dialog and restoring a saved user. home builds the splash screen
 * with a given intent, taps Allow, waits until the countdown starts the next activity and returns
 * that intent. Later steps build OneWebActivity from the returned intent to check what it loads or
 * starts.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.ui.account.registered.RegisterActivity;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.ui.splash.SplashActivity;
import com.tencent.mmkv.MMKV;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1–2: splash, permissions and countdown to the home page; deep link; agreement; saved user. */
public class LaunchTest extends AppTestBase {

    /** Splash with the given intent, Allow tapped, until the countdown starts the home page. */
    private Intent home(Intent launch) {
        // setup runs the create-to-resume lifecycle, which is where the splash screen asks for
        // permissions.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        answerPermissions(splash, true);
        // The prompt counts as a started activity, so it is cleared before waiting for the home
        // page.
        shadowOf(splash).clearNextStartedActivities(); // the permission prompt
        // Keeps idling the main looper until the countdown has started the next activity.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Intent homeIntent() {
        return new Intent().putExtra("path", "splash").putExtra("title", "有机农庄")
                .putExtra("jumpUrl", "https://green-field.example/v2/#/h5/index");
    }

    @Test
    public void splashCountsDownToTheHomePage() {
        Intent next = home(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(OneWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("path"));
        assertEquals("有机农庄", next.getStringExtra("title"));
        // Building the home activity from the splash's intent should load its jumpUrl into the
        // WebView.
        OneWebActivity web = Robolectric.buildActivity(OneWebActivity.class, next).setup().get();
        assertEquals("https://green-field.example/v2/#/h5/index",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void deniedPermissionsStillOpenTheHomePage() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Denying every permission shows a toast but still leads to the home page.
        answerPermissions(splash, false);
        shadowOf(splash).clearNextStartedActivities();
        assertEquals("未授权权限，部分功能不能使用", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(OneWebActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensItsPageAfterRegistering() throws Exception {
        // The link writes its values after "@" instead of "=": a URL-encoded title and a jumpurl
        // in Base64 without line wrapping.
        String link = "orgfarmapp://orgfarm/?title@" + URLEncoder.encode("我的订单", "UTF-8") + "&jumpurl@"
                + Base64.encodeToString("/order/list?status=1".getBytes(), Base64.NO_WRAP);
        Intent next = home(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        ActivityController<OneWebActivity> controller = Robolectric.buildActivity(OneWebActivity.class, next).setup();
        OneWebActivity web = controller.get();
        // Without a logged-in user, the linked page waits while registration opens first.
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        login("t1");
        // Resuming after login opens the linked page. Its decoded path /order/list?status=1 is
        // joined to the mall's base URL.
        controller.pause().resume();
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(OneWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("我的订单", page.getStringExtra("title"));
        assertEquals("https://mall.example/v2/#/h5/order/list?status=1", page.getStringExtra("jumpUrl"));
    }

    @Test
    public void agreementOnceAndSavedUserRestored() throws Exception {
        // A user saved as JSON under user_bean_json in MMKV is restored when the home page starts.
        MMKV.defaultMMKV().encode("user_bean_json", "{\"id\":\"7\",\"token\":\"saved\"}");
        Robolectric.buildActivity(OneWebActivity.class, homeIntent()).setup();
        // The first request already carries the restored token as a Bearer header.
        assertEquals("Bearer saved", request().getHeader("Authorization"));
        assertTrue(UserManager.getInstance().isLogin());
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.confirm_tv).performClick();
        // A condition that is true at once makes this a single idle of the main looper.
        idleUntil(() -> true); // lets ButterKnife's debounce open again
        assertFalse(agreement.isShowing());

        Robolectric.buildActivity(OneWebActivity.class, homeIntent()).setup();
        // The second home page shows no new dialog, so only the first agreement dialog is counted.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
