/*
 * Robolectric tests of the profile screen against the base class's mock server. Each server answer
 * is queued before the action that sends the request, and request() then reads what the screen
 * sent. open builds the screen, checks its profile load and waits until the nickname field is
 * filled. save taps save and hands back the JSON the screen posted, and find digs dialog contents
 * out of a view tree. The controller field keeps the last screen built so the avatar test can
 * recreate it mid-flow.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.ui.main.mine.info.UserInfoActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen: load, city pick and save, avatar upload. */
public class ProfileTest extends AppTestBase {

    /**
     * Set by each open; calling open again replaces it.
     */
    private ActivityController<UserInfoActivity> controller;

    private UserInfoActivity open(String info) throws Exception {
        // The answer must be queued before the build, because setup sends the profile load.
        answer(info);
        controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity activity = controller.get();
        RecordedRequest load = request();
        assertEquals("POST /v1/shopMembers/info HTTP/1.1", load.getRequestLine());
        // The bearer value is the token passed to login.
        assertEquals("Bearer tok", load.getHeader("Authorization"));
        // The reply is handled off the test thread, so the test waits for the nickname; any
        // profile given to open therefore needs a non-empty nickName.
        idleUntil(() -> !"".equals(text(activity, R.id.nickname_et)));
        return activity;
    }

    @Test
    public void loadShowsTheServersProfileAndKeepsTheToken() throws Exception {
        login("tok");
        UserInfoActivity activity = open("{\"nickName\":\"小李\",\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"district\":\"西湖区\",\"type\":1,\"companyName\":\"绿田\",\"companyJob\":\"场长\",\"email\":\"a@b.cn\"}");
        // The three place names are joined with single spaces.
        assertEquals("浙江省 杭州市 西湖区", text(activity, R.id.city_et));
        assertEquals("绿田", text(activity, R.id.company_et));
        assertEquals("场长", text(activity, R.id.post_et));
        assertEquals("a@b.cn", text(activity, R.id.email_et));
        // The stored user takes the server's nickname but keeps the local token, which the reply
        // did not carry.
        UserModel stored = UserManager.getInstance().getUser();
        assertEquals("小李", stored.nickName);
        assertEquals("tok", stored.token);
    }

    @Test
    public void pickedCityAndNameAreSavedAndTheUserRefreshed() throws Exception {
        login("tok");
        UserInfoActivity activity = open("{\"nickName\":\"小李\",\"province\":\"浙江省\"}");
        assertEquals("", text(activity, R.id.city_et)); // no whole place yet: the hint stays

        // Tapping the city field opens a dialog whose one ListView shows province, then city, then
        // district in turn.
        click(activity, R.id.city_et);
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            int position = 0;
            // Searches the current level for the name. A name not listed runs past the adapter's
            // end and fails the test with an exception; the position found is also passed as the
            // row id.
            while (!name.equals(list.getAdapter().getItem(position))) {
                position++;
            }
            list.performItemClick(null, position, position);
        }
        assertEquals("浙江省 杭州市 西湖区", text(activity, R.id.city_et));

        ((TextView) activity.findViewById(R.id.nickname_et)).setText(" 老李 ");
        ((TextView) activity.findViewById(R.id.post_et)).setText("场长");
        // This is the update's reply, queued before save sends the request. The spaces set around
        // the name above check that the sent nickName is trimmed.
        answer("true");
        JSONObject sent = save(activity);
        assertEquals("老李", sent.getString("nickName"));
        assertEquals("浙江省", sent.getString("province"));
        assertEquals("杭州市", sent.getString("city"));
        assertEquals("西湖区", sent.getString("district"));
        // No avatar was uploaded, so imageUrl is left out of the body rather than sent empty.
        assertFalse(sent.has("imageUrl"));
        // A successful save finishes the screen and refreshes the stored user with what was sent.
        idleUntil(activity::isFinishing);
        assertEquals("老李", UserManager.getInstance().getUser().nickName);
        assertEquals("杭州市", UserManager.getInstance().getUser().city);
        assertEquals("场长", text(open(sent.toString()), R.id.post_et)); // the server keeps what was sent
    }

    @Test
    public void albumImageIsCroppedUploadedAndItsUrlSaved() throws Exception {
        login("tok");
        UserInfoActivity activity = open("{\"nickName\":\"小李\"}");
        // The avatar row opens a source dialog. Its album entry asks for permissions, granted
        // here, before the gallery is opened.
        click(activity, R.id.avatar_layout);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        answerPermissions(activity, true);

        ShadowActivity shadow = shadowOf(activity);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked image lies in the app's cache; three bytes are enough, since only the crop's
        // output reaches the upload.
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Receiving the picked image makes the screen start a crop whose EXTRA_OUTPUT names the
        // file it will upload; the test writes that file as the crop app would.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), "cropped".getBytes());
        answer("{\"nickName\":\"小李\"}"); // Android recreates the screen while the crop app is in front
        // The recreated screen loads the profile again, and the next request() consumes that load
        // so the request read after it is the upload. The upload still names out's file, so the
        // output path survives recreation.
        activity = controller.recreate().get();
        request();
        answer("{\"path\":\"http://127.0.0.1:1/up/a.jpg\"}");
        // The crop result carries no data: the screen reads the output file it named.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);

        RecordedRequest upload = request();
        assertEquals("POST /v1/fileInfos/upload HTTP/1.1", upload.getRequestLine());
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = upload.getBody().readUtf8();
        // The file part is named file and carries out's file name and the bytes written to it.
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + new File(out.getPath()).getName() + "\""));
        assertTrue(body, body.contains("cropped"));
        // (?s) lets . cross line breaks; the module part's value must be user, with or without
        // quotes.
        assertTrue(body, body.matches("(?s).*name=\"module\".*\r\n\r\n\"?user\"?\r\n.*"));

        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's progress closed
        answer("true");
        // After the upload, save sends the path the upload returned as imageUrl.
        assertEquals("http://127.0.0.1:1/up/a.jpg", save(activity).getString("imageUrl"));
    }

    /**
     * The caller queues the update's reply first; the returned JSON is the body the screen posted.
     */
    private JSONObject save(UserInfoActivity activity) throws Exception {
        click(activity, R.id.save_tv);
        RecordedRequest save = request();
        assertEquals("POST /v1/shopMembers/updateInfo HTTP/1.1", save.getRequestLine());
        return new JSONObject(save.getBody().readUtf8());
    }

    /** ButterKnife takes the next click only after a post, so the looper runs after each. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first view in the tree of the given class, or the first TextView with the given text. */
    private static <T extends View> T find(View view, Object what) {
        // The argument what is either a Class, matched by isInstance, or a text compared with a
        // TextView's whole text. The search is depth-first with parents before children, so a
        // matching group is returned before anything inside it, and null means no match. The cast
        // is unchecked: a T that the match does not fit fails with ClassCastException where the
        // caller uses it.
        boolean hit = what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && what.equals(((TextView) view).getText().toString());
        if (hit) {
            @SuppressWarnings("unchecked") T found = (T) view;
            return found;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
