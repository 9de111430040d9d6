package com.peltanix.orgfarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltanix.orgfarm.global.BaseUrl;
import com.peltanix.orgfarm.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's start of the app (not part of the test run): Robolectric plays Android. It boots the
 * Application, sends SplashActivity the launcher intent, taps Allow on each permission request,
 * lets the clock run through the splash countdown and prints the screen then in front, while the
 * app talks to the server at BaseUrl (the stand-in server: java stubs/server/StubServer.java).
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + BaseUrl.getInstance().baseUrl);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity front = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("started: " + front.getClass().getSimpleName());
        // Each started activity is created in turn, as Android would.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            allowPermissions(front);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                System.out.println("started: " + front.getClass().getSimpleName());
            }
        }
        TextView title = front.findViewById(R.id.toolbar_title);
        WebView web = front.findViewById(R.id.webView);
        System.out.println("in front: " + front.getClass().getName()
                + (title != null ? ", title: " + title.getText() : "")
                + (web != null ? ", url: " + shadowOf(web).getLastLoadedUrl() : ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog over it: " + texts(dialog.getWindow().getDecorView(), new StringBuilder()));
        }
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** A user tapping Allow on the permission request the activity shows, if any. */
    private static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            AppTestBase.answerPermissions(activity, true);
            System.out.println("allowed: " + String.join(", ", request.requestedPermissions));
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
