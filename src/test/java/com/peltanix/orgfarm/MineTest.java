/*
 * Robolectric tests that build the mine, order and settings screens, tap their views and check
 * what each tap starts, read from the activity's shadow. The mine tests log in through the base
 * class first, and changes to the logged-in user object show on the screen's next setup or resume.
 * The settings test keeps a live mine screen beside the settings screen to check that logging out
 * in one finishes the other and empties the stored user.
 */
package com.peltanix.orgfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.ui.main.mine.MineActivity;
import com.peltanix.orgfarm.ui.main.mine.about.AboutActivity;
import com.peltanix.orgfarm.ui.main.mine.info.UserInfoActivity;
import com.peltanix.orgfarm.ui.main.mine.order.OrderActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.MyShareActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.SettingActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.email.SetEmailActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.phone.MyAccountPhoneActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The mine screen, the order list by status and the settings screen. */
public class MineTest extends AppTestBase {

    @Test
    public void mineShowsNameOrMobileAndEachRowOpensItsScreen() {
        // The nickname is set before setup, so the first display already shows it rather than the
        // mobile number.
        login("t").nickName = "老王";
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class).setup();
        MineActivity mine = controller.get();
        assertEquals("老王", ((TextView) mine.findViewById(R.id.name_tv)).getText().toString());
        // An empty nickname makes the label fall back to the mobile number the login gave; pause
        // then resume makes the screen read the user again.
        UserManager.getInstance().getUser().nickName = "";
        controller.pause().resume();
        assertEquals("13800138000", ((TextView) mine.findViewById(R.id.name_tv)).getText().toString());

        // view, screen, extra name, extra value (null: no such extra)
        Object[][] rows = {
                {R.id.info_layout, UserInfoActivity.class, null, null},
                {R.id.all_order_tv, OrderActivity.class, "status", null},
                {R.id.dfk_layout, OrderActivity.class, "status", "0"},
                {R.id.dfh_layout, OrderActivity.class, "status", "1"},
                {R.id.dsh_layout, OrderActivity.class, "status", "3"},
                {R.id.dpj_layout, OrderActivity.class, "status", "4"},
                {R.id.set_btn, SettingActivity.class, null, null},
                {R.id.toolbar_right_iv, MyShareActivity.class, null, null},
                {R.id.about_layout, AboutActivity.class, null, null},
                {R.id.collect_layout, OneWebActivity.class, "jumpUrl", "https://shop.example/v2/#/h5/userCollect"},
                {R.id.coupon_layout, OneWebActivity.class, "jumpUrl", "https://shop.example/v2/#/h5/couponList"},
                {R.id.shopCart, OneWebActivity.class, "jumpUrl", "https://shop.example/v2/#/h5/userCart"},
        };
        // Each row taps one view and expects the screen it names. The extra is checked only when a
        // name is given, and a null value there requires the extra to be absent: the all-orders
        // row expects getStringExtra("status") to give null.
        for (Object[] row : rows) {
            Intent next = click(mine, (int) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            if (row[2] != null) {
                assertEquals(row[3], next.getStringExtra((String) row[2]));
            }
        }
        // The customer-service row dials instead of opening a screen, so only its action and tel:
        // data are checked.
        Intent dial = click(mine, R.id.customer_service_layout);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    private static Intent click(MineActivity mine, int id) {
        mine.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after a post
        // getNextStartedActivity takes the oldest unread intent off the shadow's queue, so each
        // tap's intent is consumed before the next tap. A tap that starts nothing returns null,
        // and the caller's getComponent then throws.
        return shadowOf(mine).getNextStartedActivity();
    }

    @Test
    public void ordersTitleAndPageFollowTheStatus() {
        // Each case is the status extra, the expected title and the status as it appears in the
        // URL. A missing status gives the all-orders title and an empty parameter. An unknown 9
        // also gives that title but goes into the URL unchanged.
        String[][] cases = {
                {null, "全部订单", ""}, {"0", "待付款", "0"}, {"1", "待发货", "1"}, {"2", "已取消", "2"},
                {"3", "待收货", "3"}, {"4", "待评价", "4"}, {"5", "已完成", "5"}, {"9", "全部订单", "9"},
        };
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra(OrderActivity.STATUS, c[0]);
            OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
            // The status is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], ((TextView) order.findViewById(R.id.toolbar_title)).getText().toString());
            assertEquals("https://shop.example/v2/#/h5/orderList?status=" + c[2],
                    shadowOf((android.webkit.WebView) order.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void settingsRowsOpenTheirScreensAndLogOutClosesMine() {
        login("t");
        // The mine screen is built first and kept alive to see how it reacts to a logout made on
        // another screen.
        ActivityController<MineActivity> mine = Robolectric.buildActivity(MineActivity.class).setup();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.toolbar_title)).getText().toString());

        setting.findViewById(R.id.email_layout).performClick();
        assertEquals(SetEmailActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        setting.findViewById(R.id.phone_layout).performClick();
        assertEquals(MyAccountPhoneActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // Pausing mine stands for it lying behind settings; the logout reaches it only through its
        // resume, which must finish it.
        mine.pause();
        setting.findViewById(R.id.logout_btn).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        // The default x tells a missing key from a stored empty string: logout writes an empty
        // string under the key instead of leaving the old JSON.
        assertEquals("", MMKV.defaultMMKV().decodeString("user_bean_json", "x"));
        mine.resume();
        assertTrue(mine.get().isFinishing());
    }
}
