/*
 * Shows one order list in a web page, titled by the order status passed in the intent. onCreate
 * sets up the window and layout, then calls initTitle before initView. initView writes the title
 * through titleBarManager and loads the page, so reversing the two calls would leave
 * titleBarManager null. The status code chooses both the title text and the query value of the
 * loaded page.
 */
package com.peltanix.orgfarm.ui.main.mine.order;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.ui.browser.BaseWebActivity;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.StatusBarUtil;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.TitleBarManager;

/**
 * 订单总入口
 */
public class OrderActivity extends BaseWebActivity{
    /**
     * Intent extra key for the status code; values "0" to "5" select a specific list, and anything
     * else selects all orders.
     */
    public final static String STATUS = "status";
    private TitleBarManager titleBarManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_order);
        initTitle();
        initView();
    }

    private void initTitle() {
        titleBarManager=new TitleBarManager(this)
                .setTopbarLeftClick(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {//返回
                        finish();
                    }
                });
    }

    private void initView() {
        String status=getIntent().getStringExtra(STATUS);
        if (StringUtils.isEmpty(status)) {
            // A switch on a null String throws, so a missing extra becomes "" and falls to the
            // default title.
            status="";
        }
        switch (status) {
            case "0"://待付款
                titleBarManager.setTopbarTitle("待付款");
                break;
            case "1"://待发货
                titleBarManager.setTopbarTitle("待发货");
                break;
            case "2"://已取消
                titleBarManager.setTopbarTitle("已取消");
                break;
            case "3"://待收货
                titleBarManager.setTopbarTitle("待收货");
                break;
            case "4"://待评价
                titleBarManager.setTopbarTitle("待评价");
                break;
            case "5"://已完成
                titleBarManager.setTopbarTitle("已完成");
                break;
            // Covers the empty string and any unknown code; e.g. "7" shows "全部订单" and is still
            // sent unchanged as the status query value.
            default:
                titleBarManager.setTopbarTitle("全部订单");
                break;
        }
        WebView webView=findViewById(R.id.webView);
        // The WebView is configured before loadUrl; e.g. status "3" gives the title "待收货" and a
        // page request ending in status=3.
        initWebView(webView);
        loadUrl("https://shop.example/v2/#/h5/orderList?status="+status);
    }
}
