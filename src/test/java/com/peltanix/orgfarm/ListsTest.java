/*
 * Tests the list screens: circle comments and sign-ups share showsRows, and chatLoadsAndSends
 * covers the conversation screen. Each screen is built with its extras while a user is logged in,
 * its list answer is queued, and the test idles until the adapter holds the expected count. It
 * then reads rows through fresh adapter views and checks the request the screen sent. rowTexts
 * collects a row's texts in view order, and own tells the user's own messages apart by layout.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltanix.orgfarm.model.MsgListModel;
import com.peltanix.orgfarm.ui.other.CircleCommentActivity;
import com.peltanix.orgfarm.ui.other.CircleEnrollActivity;
import com.peltanix.orgfarm.ui.other.ImMsgActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 14 (circle comments and sign-ups) and 15 (chat). */
public class ListsTest extends AppTestBase {

    @Test
    public void circleListsShowTheServersRows() throws Exception {
        login("tok");
        // Each call passes the screen, its list path, the avatar view's id, one JSON item and
        // texts that row must show.
        showsRows(CircleCommentActivity.class, "/v1/circleComments/list", R.id.item_circle_comment_image_iv,
                "{\"content\":\"好活动\",\"recruiterName\":\"王五\",\"createdDate\":\"05-01\"}",
                "好活动", "王五", "05-01");
        showsRows(CircleEnrollActivity.class, "/v1/circleEnrolls/list", R.id.item_circle_signup_image_iv,
                "{\"recruiterName\":\"李四\",\"recruiterProfessionName\":\"农艺\",\"recruiterCompanyJob\":\"技术员\",\"createdDate\":\"05-02\"}",
                "李四", "农艺", "技术员", "05-02");
    }

    /**
     * The loading dialog shows from setup until the answer is handled. The same item is sent
     * twice, so the count of 2 means the rows came from the answer.
     */
    private void showsRows(Class<? extends Activity> screen, String path, int avatar, String item, String... texts) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("activityId", "42");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        answer("[" + item + "," + item + "]");
        ListView list = activity.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter().getCount() == 2);
        assertFalse(loading.isShowing());
        // containsAll checks which texts appear, not in what order.
        assertTrue(rowTexts(list, 1).containsAll(Arrays.asList(texts)));
        View row = list.getAdapter().getView(0, null, list);
        ImageView image = row.findViewById(avatar);
        // Gives the view a red drawable, standing for an avatar from an earlier row, before the
        // view is reused.
        image.setImageDrawable(new ColorDrawable(Color.RED)); // the avatar an earlier row loaded
        list.getAdapter().getView(1, row, list); // recycled for a row without an image
        // The reused view must not keep the old avatar when its own item has no image.
        assertFalse(image.getDrawable() instanceof ColorDrawable);
        RecordedRequest sent = request();
        assertEquals("Bearer tok", sent.getHeader("Authorization"));
        HttpUrl url = sent.getRequestUrl();
        assertEquals(path, url.encodedPath());
        assertEquals("42", url.queryParameter("id"));
        // The list is requested as page 1 with 50 rows per page, filtered by the activityId passed
        // in the intent.
        assertEquals("1", url.queryParameter("page"));
        assertEquals("50", url.queryParameter("size"));
    }

    @Test
    public void chatLoadsAndSends() throws Exception {
        login("tok"); // user id "1"
        MsgListModel conversation = new MsgListModel();
        conversation.setReceiverId("9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImMsgActivity.class)
                .putExtra("msgListModel", conversation);
        Activity activity = Robolectric.buildActivity(ImMsgActivity.class, intent).setup().get();
        String older = ",{\"senderId\":\"9\",\"content\":\"早\",\"createdDate\":\"09:00\"}";
        answer("[{\"senderId\":\"9\",\"content\":\"你好\",\"createdDate\":\"10:00\"},"
                + "{\"senderId\":\"1\",\"content\":\"在吗\",\"createdDate\":\"10:01\"}" + older.repeat(18) + "]"); // more than fit
        ListView list = activity.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter().getCount() == 20);
        RecordedRequest load = request();
        assertEquals("/v1/msgRecs/conversationList", load.getRequestUrl().encodedPath());
        assertEquals("9", load.getRequestUrl().queryParameter("receiverId"));
        assertEquals("Bearer tok", load.getHeader("Authorization"));
        // Row 0 is the first message in the answer, showing its time before its content.
        assertEquals(Arrays.asList("10:00", "你好"), rowTexts(list, 0));
        assertFalse(own(list, 0));
        // The second message's senderId "1" matches the logged-in user, so it uses the own-message
        // layout.
        assertTrue(own(list, 1));

        EditText txt = activity.findViewById(R.id.txt);
        txt.setText("hello");
        // Queued before the tap, because the send request goes out as soon as the button is
        // clicked.
        answer("{\"senderId\":\"1\",\"content\":\"hello\",\"createdDate\":\"10:02\"}");
        activity.findViewById(R.id.sendbtn).performClick();
        idleUntil(() -> list.getAdapter().getCount() == 21);
        RecordedRequest send = request();
        assertEquals("POST", send.getMethod());
        assertEquals("/v1/msgRecs/add", send.getPath());
        String body = send.getBody().readUtf8();
        // The form sends the text as content together with the conversation's receiverId.
        assertTrue(body, body.contains("content=hello") && body.contains("receiverId=9"));
        // The answer's message is inserted at position 0, and the list scrolls to show it.
        assertTrue(rowTexts(list, 0).contains("hello") && own(list, 0)); // newest first,
        assertEquals(0, list.getFirstVisiblePosition()); // and on screen
        // A successful send clears the input field.
        assertEquals("", txt.getText().toString());
    }

    /**
     * Builds a fresh view for the position and collects its texts depth-first, in child order.
     */
    private static List<String> rowTexts(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The user's own messages (item_im_msg_two) have the text before the avatar, on the right. */
    private static boolean own(ListView list, int position) {
        View text = list.getAdapter().getView(position, null, list).findViewById(R.id.txt2);
        // The own-message layout puts the text as its parent's first child, ahead of the avatar.
        return ((ViewGroup) text.getParent()).getChildAt(0) == text;
    }
}
