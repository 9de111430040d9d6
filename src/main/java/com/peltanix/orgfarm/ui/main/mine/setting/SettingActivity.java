/*
 * Settings screen with three rows: e-mail opens SetEmailActivity, phone opens
 * MyAccountPhoneActivity, and logout clears the stored user and closes this screen. Each row uses
 * NoDoubleClickListener, so a quick second tap does not open a screen twice.
 */
package com.peltanix.orgfarm.ui.main.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.ui.main.mine.setting.email.SetEmailActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.phone.MyAccountPhoneActivity;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;

/**
 * 设置: change e-mail, bind phone, log out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        changeTitle("设置");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        findViewById(R.id.email_layout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(_context, SetEmailActivity.class));
            }
        });
        findViewById(R.id.phone_layout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(_context, MyAccountPhoneActivity.class));
            }
        });
        // Clearing the user is enough: MineActivity.onResume sees no login and closes itself.
        findViewById(R.id.logout_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The user is cleared before finish, so whichever screen resumes next already sees
                // no login.
                UserManager.getInstance().refreshUser(null);
                finish();
            }
        });
    }
}
