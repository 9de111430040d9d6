/*
 * Drives OneWebActivity through its JavaScript bridge the way the page would. post finds the
 * object the WebView registered as "android", checks that its postMessage is callable from the
 * page, invokes it with a JSON message and idles the main looper so the activity's handling has
 * run before anything is asserted. Each test then checks the visible effect: the next started
 * activity and its extras, a share intent, the requests that reached the MockWebServer from
 * AppTestBase, or the script the activity evaluated back into the page (read with lastJs). Server
 * answers are queued before the message that causes the request, because MockWebServer hands them
 * out in queue order.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltanix.orgfarm.model.MsgListModel;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.view.WheelView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The web page's messages to the app, posted the way the page does: window.android.postMessage(json). */
public class BridgeTest extends AppTestBase {

    /**
     * The relative jumpUrl matters beyond this screen: the shareActivity row below expects it to
     * appear in the shared link.
     */
    private OneWebActivity page() {
        Intent intent = new Intent().putExtra("title", "圈子详情").putExtra("jumpUrl", "/circle/list.html?id=1");
        return Robolectric.buildActivity(OneWebActivity.class, intent).setup().get();
    }

    /** The WebView calls the registered "android" object's @JavascriptInterface method by name. */
    static void post(Activity activity, String message) throws Exception {
        // If the activity registered no object under "android", bridge is null and the next line
        // fails with a NullPointerException rather than an assertion.
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("android");
        Method method = bridge.getClass().getMethod("postMessage", String.class);
        assertNotNull("not callable from the page", method.getAnnotation(JavascriptInterface.class));
        // Single quotes become double quotes so the tables can write JSON without escaping, which
        // also means a value cannot contain an apostrophe.
        method.invoke(bridge, message.replace('\'', '"'));
        // The bridge method may hand work to the main thread, so without this idle the started
        // activity or evaluated script would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the most recent script is kept, so a test must read it before the activity evaluates
     * anything else.
     */
    static String lastJs(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastEvaluatedJavascript();
    }

    @Test
    public void messagesOpenTheirScreens() throws Exception {
        // Each row holds the message, the expected class name relative to the com.peltanix.orgfarm
        // package, and then key/value pairs of expected extras. For example, the linkUrl row
        // expects three extras: title, url and download.
        String[][] table = {
                {"{'key':'allComents','id':'7'}", "ui.other.CircleCommentActivity", "activityId", "7"},
                {"{'key':'signClick','id':'8'}", "ui.other.CircleEnrollActivity", "activityId", "8"},
                {"{'key':'circleDetail','id':'9'}", "ui.browser.OneWebActivity", "title", "活动详情",
                        "jumpUrl", "/circle/circleDetails.html?id=9"},
                {"{'key':'postionDetail','id':'5'}", "ui.browser.OneWebActivity", "title", "职位详情",
                        "jumpUrl", "/user/position.html?id=5"},
                {"{'key':'companyDetail','id':'6'}", "ui.browser.OneWebActivity", "title", "公司详情",
                        "jumpUrl", "/user/companyDetals.html?id=6"},
                {"{'key':'goodShop'}", "ui.browser.OneWebActivity", "title", "购物车",
                        "jumpUrl", "https://mall.example/v2/#/h5/userCart"},
                {"{'key':'mineShop'}", "ui.account.registered.RegisterActivity"},
                {"{'key':'linkUrl','url':'http://files.example/cv.pdf'}", "ui.browser.BrowserActivity",
                        "title", "附件预览", "url", "http://files.example/cv.pdf", "download", "true"},
                {"{'key':'shareGiftOrderImg'}", "ui.main.mine.setting.MyShare2Activity"},
                {"{'key':'chat','id':'42'}", "ui.other.ImMsgActivity"},
        };
        // One activity serves every row, so each row must leave exactly one started activity for
        // getNextStartedActivity to take.
        OneWebActivity activity = page();
        for (String[] row : table) {
            post(activity, row[0]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(row[0], "com.peltanix.orgfarm." + row[1], started.getComponent().getClassName());
            // The loop takes pairs from index 2, key at i and value at i + 1. String.valueOf lets
            // an extra of any type be compared by its text, so the download extra matches "true".
            for (int i = 2; i < row.length; i += 2) {
                assertEquals(row[0], row[i + 1], String.valueOf(started.getExtras().get(row[i])));
            }
        }
        // None of the table's messages reaches the server while logged out. The mineShop row went
        // to registration because no user is set.
        assertEquals(0, server.getRequestCount());
        // With a user set, the same mineShop message opens the user's screen instead of
        // registration.
        login("tok");
        post(activity, "{'key':'mineShop'}");
        assertEquals("com.peltanix.orgfarm.ui.main.mine.MineActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Queued before the chat message because adding a resumeId makes the app also send a
        // record request. An empty data string is enough for its envelope.
        answer("\"\"");
        post(activity, "{'key':'chat','id':'42','resumeId':'77'}");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The conversation handed to the chat screen takes its receiver id from the message's id.
        assertEquals("42", ((MsgListModel) chat.getSerializableExtra("msgListModel")).getReceiverId());
        RecordedRequest sent = request();
        assertEquals("POST /v1/recruiterChatRecs/add", sent.getMethod() + " " + sent.getPath());
        // The message's resumeId is sent as the recruitId form field.
        assertEquals("recruitId=77", sent.getBody().readUtf8());
    }

    @Test
    public void shareMessagesShareTheirLink() throws Exception {
        OneWebActivity activity = page();
        // Installs the share target that ShareBrowserTest.tapWeChat then picks from the share
        // dialog.
        ShareBrowserTest.installWeChat();
        // Each row is a message and the link that its share text must end with. shareInfo builds a
        // goods link from the id, shareActivity uses the page's own jumpUrl, and shareGift uses
        // the page-supplied jumpurl as given; each ends with &share=android.
        String[][] table = {
                {"{'key':'shareInfo','id':'3','title':'米','price':'9.9','image':'http://i.example/a.png'}",
                        "https://mall.example/v2/#/h5/goodsDetail?id=3&share=android"},
                {"{'key':'shareActivity','title':'t','des':'d','image':'http://i.example/a.png'}",
                        "https://green-field.example/v2/#/h5/circle/list.html?id=1&share=android"},
                {"{'key':'shareGift','title':'t','des':'d','image':'http://i.example/a.png','jumpurl':'http://g.example/?g=1'}",
                        "http://g.example/?g=1&share=android"},
        };
        for (String[] row : table) {
            post(activity, row[0]);
            Intent send = ShareBrowserTest.tapWeChat(activity);
            // Only the share text's last line, after a newline, is compared, so whatever precedes
            // it (title, price) is not checked here.
            assertTrue(row[0], send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + row[1]));
        }
    }

    @Test
    public void resumeUploadSendsFileThenRecordsIt() throws Exception {
        login("tok");
        OneWebActivity activity = page();
        // The first selectFile only asks for the storage permission; no chooser opens yet.
        post(activity, "{\"key\":\"selectFile\"}");
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        answerPermissions(activity, true);
        // Drops the intent the permission prompt left, so that only the chooser can be found
        // afterwards.
        shadowOf(activity).clearNextStartedActivities();
        // Once permission is granted, the same message opens a file chooser for a result.
        post(activity, "{\"key\":\"selectFile\"}");
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File cv = File.createTempFile("resume", ".pdf");
        Files.write(cv.toPath(), "%PDF-1.4 résumé".getBytes("UTF-8"));
        // Two answers are queued in request order: first the upload result, whose path, name, size
        // and type feed the second request, then an empty answer for that record request.
        answer("{\"path\":\"http://files.example/cv.pdf\",\"name\":\"cv.pdf\",\"fileSize\":\"16\",\"fileType\":\"pdf\"}");
        answer("\"\"");
        // The picked file comes back as a file Uri, which the activity reads and uploads.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cv)));

        RecordedRequest upload = request();
        assertEquals("/v1/fileInfos/upload", upload.getPath());
        String body = upload.getBody().readUtf8();
        // The multipart part is named "file" and carries the picked file's own name.
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + cv.getName() + "\""));
        assertTrue(body, body.contains("%PDF-1.4 résumé"));
        // The record request is only sent after the upload answer has been handled on the main
        // thread, so the test keeps idling until the server has seen two requests.
        idleUntil(() -> server.getRequestCount() == 2);
        RecordedRequest record = request();
        assertEquals("/v1/applicantFileRels/add", record.getPath());
        String form = record.getBody().readUtf8();
        for (String field : new String[]{"fileName=cv.pdf", "fileSize=16", "fileType=pdf",
                "fileUrl=http%3A%2F%2Ffiles.example%2Fcv.pdf"}) {
            assertTrue(form, form.contains(field));
        }
        // After the record answer, the activity tells the page to refresh by evaluating refmsg().
        idleUntil(() -> "refmsg()".equals(lastJs(activity)));
    }

    @Test
    public void positionPickerHandsThePickToThePage() throws Exception {
        OneWebActivity activity = page();
        // Three professions are queued for the list request that posiName triggers.
        answer("[{\"id\":\"11\",\"name\":\"果农\"},{\"id\":\"12\",\"name\":\"菜农\"},{\"id\":\"13\",\"name\":\"养殖员\"}]");
        post(activity, "{\"key\":\"posiName\"}");
        assertEquals("/v1/professions/list", request().getPath());
        // The picker dialog only appears once the answer has been handled on the main looper.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheel_view);
        // The wheel's first child holds one TextView per row.
        ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        // The three names are padded with an empty row at each end, so the middle visible row is
        // the selection.
        assertEquals("[, 果农, 菜农, 养殖员, ]", shown.toString());

        // The user flicks the wheel down to the third row and lets go.
        wheel.scrollTo(0, 2 * rows.getChildAt(0).getHeight());
        // Lifting the finger lets the wheel settle on a row; the 300 ms of looper time gives that
        // settling time to finish before confirm is read.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        dialog.findViewById(R.id.confirm_tv).performClick();
        // Confirm passes the chosen id and name to the page as posiClick(id, name).
        assertEquals("posiClick(\"13\",\"养殖员\")", lastJs(activity));
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take taps again
    }
}
