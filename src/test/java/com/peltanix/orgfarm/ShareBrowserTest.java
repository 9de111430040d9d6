/*
 * Robolectric tests of the two share screens and the attachment browser. installWeChat makes the
 * package manager resolve WeChat's send target. tapWeChat taps the WeChat row of the share dialog
 * and returns whatever that tap started, and a first tap without installWeChat shows the failure
 * path. The browser test checks the title, the loaded URL and the DownloadManager request made by
 * the download button.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltanix.orgfarm.ui.browser.BrowserActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.MyShare2Activity;
import com.peltanix.orgfarm.ui.main.mine.setting.MyShareActivity;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class ShareBrowserTest extends AppTestBase {

    /** Makes WeChat "installed": it takes ACTION_SEND of text and of images. */
    static void installWeChat() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        // The same ResolveInfo answers text and image sends, each only for an intent aimed at the
        // WeChat package with that exact type.
        for (String type : new String[]{"text/plain", "image/*"}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm").setType(type), info);
        }
    }

    /** Taps 微信好友 in the share sheet showing; returns what was handed to WeChat (or null). */
    static Intent tapWeChat(Activity activity) throws Exception {
        // Moves the main looper's clock two seconds on, running any work posted with up to that
        // delay before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.weixin_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the tap started nothing, as happens when WeChat is not installed.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myShareSharesTheConfigLinkToWeChat() throws Exception {
        answer("{\"version\":\"2.0.3\",\"shareurl\":\"http://share.example/app\"}");
        MyShareActivity activity = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        // The config request asks for the android type; the share button stays disabled until its
        // reply has been applied.
        assertEquals("/v2/appDownRecords/getConfig?type=android", request().getPath());
        idleUntil(() -> activity.findViewById(R.id.share_btn).isEnabled());

        activity.findViewById(R.id.share_btn).performClick();
        assertNull(tapWeChat(activity));
        // Without WeChat nothing is started, and a toast beginning with 分享失败 is shown.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享失败"));

        installWeChat();
        activity.findViewById(R.id.share_btn).performClick();
        Intent send = tapWeChat(activity);
        assertEquals("com.tencent.mm", send.getPackage());
        // The shared text ends with the link from the config reply.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/app"));
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myShare2SharesTheCardAsPng() throws Exception {
        // This screen needs no server answer; its card is shared as an image stream.
        installWeChat();
        MyShare2Activity activity = Robolectric.buildActivity(MyShare2Activity.class).setup().get();
        activity.findViewById(R.id.share_btn).performClick();
        Intent send = tapWeChat(activity);
        assertEquals("image/*", send.getType());
        byte[] head = new byte[4];
        try (InputStream in = activity.getContentResolver().openInputStream(
                (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            in.read(head);
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
    }

    @Test
    public void browserShowsAttachmentAndDownloadsIt() {
        String url = "http://files.example/docs/cv.pdf";
        // A download extra of true is what shows the 下载 button in the toolbar.
        Intent intent = new Intent().putExtra("title", "附件预览").putExtra("url", url).putExtra("download", true);
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("附件预览", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        TextView download = activity.findViewById(R.id.toolbar_right_tv);
        assertEquals("下载", download.getText().toString());
        // One tap queues exactly one DownloadManager request, for the page's own URL.
        download.performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
    }
}
