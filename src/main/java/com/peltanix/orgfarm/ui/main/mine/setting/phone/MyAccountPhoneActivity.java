/*
 * Shows the phone-binding screen: onCreate sets the layout, styles the title bar inherited from
 * BaseActivity and looks up the phone and code input fields.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.phone;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.R;

/**
 * 绑定手机号
 */
public class MyAccountPhoneActivity extends BaseActivity {

    private Context context;

    private EditText phoneET, codeET;

    private boolean isPhoneNumberUsed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bole_my_account_phone);

        changeTitle("绑定手机号");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        context = this;

        // The fields are looked up after setContentView because findViewById searches the layout
        // set above; looked up earlier, they would be null.
        phoneET = findViewById(R.id.bole_my_account_phone_number_tv);
        codeET = findViewById(R.id.bole_my_account_phone_code_tv);

    }

}
