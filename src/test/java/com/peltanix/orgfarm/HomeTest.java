/*
 * Tests the home page, which is OneWebActivity opened with path "splash", for the update check,
 * the choice of a delivery city and product search. home marks the agreement as shown, grants
 * location and queues server answers: the config answer before the IP-location answer, matching
 * the order in which the activity sends those requests. dialogWith finds a showing dialog by its
 * text and tap presses one of its buttons. assertCity checks the city label, the values stored in
 * MMKV and the updateLocation form the server received. The Ningbo shadow gives Geocoder a result
 * so the device-location path yields a city.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.tencent.mmkv.MMKV;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 6: update check, delivery city, product search. */
public class HomeTest extends AppTestBase {

    /**
     * Tests use this config when they want no update dialog; serverCityConfirmed checks that none
     * appears with it.
     */
    private static final String CURRENT = "{\"version\":\"2.0.0.3\"}";

    /**
     * The home page after the agreement, location allowed (at splash), the server answering the
     * update check with config (if given) and the IP location with place (if given).
     */
    private OneWebActivity home(String config, String place) {
        // Marks the agreement as already shown, so its dialog (see LaunchTest) does not cover the
        // dialogs under test.
        MMKV.defaultMMKV().encode("is_show_agreement", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A null config or place queues nothing for that request.
        if (config != null) {
            answer(config);
        }
        if (place != null) {
            server.enqueue(json(place));
        }
        return Robolectric.buildActivity(OneWebActivity.class, new Intent().putExtra("path", "splash")
                .putExtra("jumpUrl", "https://green-field.example/v2/#/h5/index")).setup().get();
    }

    /**
     * Returns the first showing dialog containing the text, or null if there is none.
     * findViewsWithText matches on a substring, so a fragment of a longer message is enough.
     */
    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            ArrayList<View> found = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (d.isShowing() && !found.isEmpty()) {
                return d;
            }
        }
        return null;
    }

    /** A tap on a dialog's ButterKnife button; idling lets its debounce open again for later taps. */
    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs what the click posted, including the re-enabling of ButterKnife clicks, so a
        // later tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The city shown and stored, and the form the server got for it. */
    private void assertCity(OneWebActivity home, String name, String code, String type) throws Exception {
        assertEquals(name, ((TextView) home.findViewById(R.id.city_tv)).getText().toString());
        assertEquals(code, MMKV.defaultMMKV().decodeString("location_code"));
        assertEquals(name, MMKV.defaultMMKV().decodeString("location_name"));
        RecordedRequest sent;
        // Skips other requests (the update check, the IP location) until the updateLocation one
        // arrives. Each request() waits up to 5 seconds and fails if none comes.
        do {
            sent = request();
        } while (!sent.getPath().equals("/v1/shopMembers/updateLocation"));
        // The form is decoded first so that city names in Chinese can be matched as plain text.
        String form = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        for (String field : new String[]{"type=" + type, "code=" + code, "name=" + name}) {
            assertTrue(form, form.contains(field));
        }
    }

    @Test
    public void newerVersionDownloadsTheUpdate() throws Exception {
        // The field is static, so it is reset here rather than left to carry a value across tests.
        AppApplication.downloadId = -1;
        OneWebActivity home = home("{\"version\":\"2.0.0.4\",\"remark\":\"修复问题\",\"isForce\":\"0\","
                + "\"updataurl\":\"https://dl.example/orgfarm.apk\"}", null);
        // The first request is the update check, with the platform passed as type=android.
        assertEquals("/v2/appDownRecords/getConfig?type=android", request().getPath());
        idleUntil(() -> dialogWith("修复问题") != null);
        // Confirming the update first asks for the storage permission and nothing else.
        tap(dialogWith("修复问题"), R.id.confirm_tv);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // Once Allow is tapped, the download is enqueued and AppApplication.downloadId holds its
        // id, which the lookup below reads.
        answerPermissions(home, true);
        DownloadManager.Request download = shadowOf(home.getSystemService(DownloadManager.class))
                .getRequest(AppApplication.downloadId);
        assertEquals("https://dl.example/orgfarm.apk", shadowOf(download).getUri().toString());

        // Marking the download successful makes the completion broadcast below count as a finished
        // download.
        shadowOf(download).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(home).clearNextStartedActivities(); // the permission prompt
        // The broadcast carries the same id, which is how the app recognises its own download.
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, AppApplication.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A second started activity here would mean the installer was opened twice.
        assertNull(shadowOf(home).getNextStartedActivity()); // the installer opens once
    }

    @Test
    public void forcedUpdateCancelExits() {
        // isForce "1" turns the cancel button into an exit button.
        OneWebActivity home = home("{\"version\":\"2.0.0.5\",\"isForce\":\"1\"}", null);
        idleUntil(() -> dialogWith("退出") != null);
        tap(dialogWith("退出"), R.id.cancel_tv);
        assertEquals("请在更新后使用", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        // Cancelling a forced update both finishes the activity and kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void serverCityConfirmed() throws Exception {
        // The IP-location answer supplies both the city name and its adcode.
        OneWebActivity home = home(CURRENT, "{\"name\":\"杭州市\",\"adcode\":\"330100\"}");
        idleUntil(() -> dialogWith("杭州市") != null);
        // With CURRENT as the config, no update dialog competes with the city question.
        assertNull(dialogWith("发现新版本"));
        Dialog asked = dialogWith("配送城市定位在");
        tap(asked, R.id.confirm_tv);
        assertFalse(asked.isShowing());
        // A located city is reported with type "exact"; a hand-picked one uses "select".
        assertCity(home, "杭州市", "330100", "exact");
    }

    @Test
    public void storedCityIsNotAskedAgain() throws Exception {
        // The stored code equals the located one, so the app applies the city without asking.
        MMKV.defaultMMKV().encode("location_code", "330100");
        OneWebActivity home = home(CURRENT, "{\"name\":\"杭州市\",\"adcode\":\"330100\"}");
        idleUntil(() -> "杭州市".contentEquals(((TextView) home.findViewById(R.id.city_tv)).getText()));
        assertNull(dialogWith("配送城市定位在"));
        assertCity(home, "杭州市", "330100", "exact");
    }

    /** The device's place names: Robolectric's Geocoder finds none. */
    @Implements(Geocoder.class)
    public static class Ningbo {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address found = new Address(Locale.CHINA);
            found.setLocality("宁波市");
            found.setPostalCode("315000");
            return Collections.singletonList(found);
        }
    }

    @Test
    @Config(shadows = Ningbo.class)
    public void deviceCityConfirmed() throws Exception {
        // A last known GPS fix lets the device-location path run.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.87);
        fix.setLongitude(121.55);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        OneWebActivity home = home(CURRENT, null);
        idleUntil(() -> dialogWith("宁波市") != null);
        tap(dialogWith("配送城市定位在"), R.id.confirm_tv);
        // The stored code is 330200 while the Geocoder's postal code is 315000, so the code does
        // not come from the address's postal code.
        assertCity(home, "宁波市", "330200", "exact"); // the area code, not the postal code
    }

    @Test
    @Config(shadows = Ningbo.class)
    public void deviceCityChangeClosesTheQuestion() {
        // The fix has no coordinates set; that is enough, because the shadow answers any
        // coordinates with the same city.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        OneWebActivity home = home(CURRENT, null);
        idleUntil(() -> dialogWith("宁波市") != null);
        Dialog asked = dialogWith("配送城市定位在");
        // Declining the located city closes the question and opens the hand picker.
        tap(asked, R.id.cancel_tv);
        assertFalse(asked.isShowing());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("CityPicker"));
    }

    @Test
    public void noFixAsksToPick() throws Exception {
        OneWebActivity home = home(CURRENT, null);
        // Discards requests until the device-location one; the loop body is empty because
        // request() does the waiting.
        while (!request().getPath().startsWith("/app/location")) {
            // the update check first; then the device is asked too
        }
        // Advancing the looper by 30 seconds runs delayed tasks; after that, with no fix, the app
        // shows the dialog saying it found no city.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        tap(dialogWith("未定位到您所在城市"), R.id.confirm_tv);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("CityPicker"));
    }

    @Test
    public void cityPickedByHand() throws Exception {
        // Nothing is queued; the city here comes only from the picker.
        OneWebActivity home = home(null, null);
        home.findViewById(R.id.address_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment picker = home.getSupportFragmentManager().findFragmentByTag("CityPicker");
        // The picker's second child is the city list. The next line clicks position 1, which the
        // assertion expects to be 天津市 with code 120100.
        ListView cities = (ListView) ((ViewGroup) picker.getView()).getChildAt(1);
        cities.performItemClick(cities, 1, 1);
        assertCity(home, "天津市", "120100", "select");
    }

    @Test
    public void searchCallsThePage() {
        // "sreach" is the extra value the activity checks, spelled as it stands.
        OneWebActivity page = Robolectric.buildActivity(OneWebActivity.class, new Intent().putExtra("action", "sreach")
                .putExtra("jumpUrl", "https://mall.example/v2/#/h5/goodsSearch")).setup().get();
        View search = page.findViewById(R.id.search_shop_tv);
        search.performClick();
        // Searching with an empty field shows a toast instead of calling the page.
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.shop_search_et)).setText(" 有机\"苹果\" ");
        // Two seconds of looper time pass so the second tap is not taken as a double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        search.performClick();
        // The input is trimmed and its quotes are escaped for a JavaScript string: ` 有机"苹果" `
        // becomes onSearch("有机\"苹果\"").
        assertEquals("javascript:onSearch(\"有机\\\"苹果\\\"\")",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        TextView field = page.findViewById(R.id.shop_search_et);
        field.setText("蜂蜜");
        shadowOf(page).setCurrentFocus(field); // the field typed into
        // The keyboard's search action, with no KeyEvent, must trigger the same search as the
        // button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key: no KeyEvent
        assertEquals("javascript:onSearch(\"蜂蜜\")", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
