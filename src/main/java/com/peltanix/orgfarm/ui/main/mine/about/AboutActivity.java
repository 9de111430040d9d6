/*
 * Shows the about page: onCreate makes the status bar light with the alpa colour, inflates the
 * layout, binds views, then sets up a title bar whose left button closes the screen.
 */
package com.peltanix.orgfarm.ui.main.mine.about;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.StatusBarUtil;
import com.peltanix.orgfarm.utils.TitleBarManager;

/**
 * Description: 关于我们 页面
 */

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.alpa), 0);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        initTitle();
    }

    //初始化Title栏
    private void initTitle() {
        // Setup is chained on one TitleBarManager. Only the left button gets a handler, and it
        // just finishes this activity, which returns to the screen underneath.
        new TitleBarManager(this).setTopbarTitle("关于我们")
                .setTopbarLeftClick(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                });
    }


}
