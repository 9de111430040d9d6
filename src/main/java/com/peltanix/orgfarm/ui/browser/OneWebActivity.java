/*
 * Hosts one WebView-based screen whose header, search bar and right-hand actions are picked from
 * the launch intent's extras ("path", "action", "title", "jumpUrl") and from the loaded URL. The
 * page talks back through getJsMsg, which routes each "key" to a native screen, a share dialog, a
 * file upload or a new OneWebActivity, and calls pushJs to run page functions. Launched as the
 * splash home page, it also restores the saved user, checks a remote version config and then runs
 * location. Location runs both a device fix and a server lookup; they race, and the shared
 * Const.isLocal flag lets only the first result set the delivery city.
 */
package com.peltanix.orgfarm.ui.browser;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mmkv.MMKV;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.action.MyOnClickListener;
import com.peltanix.orgfarm.action.NetListener;
import com.peltanix.orgfarm.di.ForLocation;
import com.peltanix.orgfarm.dialog.AgreementDialog;
import com.peltanix.orgfarm.dialog.MessageDialog;
import com.peltanix.orgfarm.dialog.ShareDialog;
import com.peltanix.orgfarm.dialog.SingleDialog;
import com.peltanix.orgfarm.dialog.UpdataDialog;
import com.peltanix.orgfarm.event.UserStatusChangedEvent;
import com.peltanix.orgfarm.global.AppApplication;
import com.peltanix.orgfarm.global.BaseUrl;
import com.peltanix.orgfarm.global.Const;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.DeliverRecModel;
import com.peltanix.orgfarm.model.LocationModel;
import com.peltanix.orgfarm.model.MsgListModel;
import com.peltanix.orgfarm.model.ProfessionsModel;
import com.peltanix.orgfarm.model.RecruitModel;
import com.peltanix.orgfarm.model.RemoteModel;
import com.peltanix.orgfarm.model.ShareModel;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.network.ApiService;
import com.peltanix.orgfarm.network.BaseObserver;
import com.peltanix.orgfarm.receiver.DownloadReceiver;
import com.peltanix.orgfarm.tools.NetTools;
import com.peltanix.orgfarm.tools.Tools;
import com.peltanix.orgfarm.tools.UriTofilePath;
import com.peltanix.orgfarm.ui.account.registered.RegisterActivity;
import com.peltanix.orgfarm.ui.main.mine.MineActivity;
import com.peltanix.orgfarm.ui.main.mine.setting.MyShare2Activity;
import com.peltanix.orgfarm.ui.other.CircleCommentActivity;
import com.peltanix.orgfarm.ui.other.CircleEnrollActivity;
import com.peltanix.orgfarm.ui.other.ImMsgActivity;
import com.peltanix.orgfarm.utils.ActivityManagerUtils;
import com.peltanix.orgfarm.utils.CheckNull;
import com.peltanix.orgfarm.utils.LogUtil;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.ToastUtils;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.sfp.SpfManager;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits title, webUrl, bar, _context, loadUrl, pushJs, showLoad/dissLoad and the JS bridge
 * callbacks from BaseWebActivity; this class only configures them per entry mode.
 */
public class OneWebActivity extends BaseWebActivity {
    /**
     * Also reassigned with findViewById in initView, so the click listener is attached to whatever
     * view that lookup returns.
     */
    @BindView(R.id.search_shop_mine)
    ImageView searchShopMine;
    /**
     * Shows the chosen delivery city; written by the location callbacks, the server lookup and the
     * city picker.
     */
    private AppCompatTextView cityTv;
    private LinearLayoutCompat addressLayout;
    private LinearLayoutCompat mineLayout;

    private AppCompatImageView arrowLeftIv;
    private AppCompatTextView searchTv;
    private WebView webView;

    /**
     * Pull-to-refresh wrapper around the WebView; enabled only in the splash/home mode and for a
     * top-scrolled page.
     */
    SwipeRefreshLayout refreshLayout;

    /**
     * Both models are read from the launch intent extras in initData and are null when the caller
     * did not put them.
     */
    RecruitModel recruitModel;
    DeliverRecModel deliverRecModel;
    /**
     * Taken from the "intoType" extra, defaulting to 0.
     */
    public int intoType;
    public int intoView;//1显示我的按钮，其他显示返回
    /**
     * Injected in onCreate before any location request, since initLocation subscribes to
     * api.loadLocation through these schedulers.
     */
    @ForLocation
    @Inject
    public ApiService api;
    @Inject
    @Named(value = "IO")
    public Scheduler mIOScheduler;
    @Inject
    @Named(value = "UI")
    public Scheduler mUIScheduler;
    /**
     * Holds the server location subscription so onDestroy can cancel it while it is still pending.
     */
    @Inject
    CompositeDisposable mCompositeDisposable;
    /**
     * Kept as fields so selectCity can dismiss a still-open "no city" or "confirm city" dialog
     * once the user picks a city by hand.
     */
    private Dialog singledialog;
    private Dialog messageDialog;
    /**
     * Set once an update download starts so a second tap on the update button cannot enqueue the
     * APK again.
     */
    private boolean loading;


    /**
     * Order matters: injection must precede initData because the splash path reaches initLocation,
     * which uses api and mCompositeDisposable, and the layout must be set before initView looks up
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a second register call from being made for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppApplication.getCommonComponent().inject(this);
        setContentView(R.layout.activity_one_web);
        initView();
        initData();
        loadOrderView();
    }


    //orderViewType
    public void loadOrderView() {
        // Consumes a one-shot flag: it is reset to false here so only one screen acts on it, and
        // Const.isLocal is cleared so the next location result is allowed to set the city again.
        if (AppApplication.isOrderOpen) {
            Const.isLocal = false;
            AppApplication.isOrderOpen = false;
            // A guest goes to RegisterActivity first; viewTitle/viewUrl are left set, so onResume
            // opens the order page once the user comes back logged in.
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = new Intent();
                intent.setClass(_context, RegisterActivity.class);
                startActivity(intent);
            } else {
                gotoOrderWeb();
            }
        }
    }

    /**
     * Opens the pending order page held in AppApplication.viewTitle/viewUrl, then clears both so
     * onResume does not open it again.
     */
    public void gotoOrderWeb() {
        String oneViewTitle = AppApplication.viewTitle;
        String viewUrl = AppApplication.viewUrl;
        if (oneViewTitle != null && viewUrl != null) {
            // Any URL containing a scheme is used as is; a relative one such as "/orderList" is
            // appended to the mall H5 base address.
            if (viewUrl.contains("http://") || viewUrl.contains("https://")) {
                jumpShopWeb(viewUrl, oneViewTitle, null);
            } else {
                String mainurl = "https://mall.example/v2/#/h5" + viewUrl;
                jumpShopWeb(mainurl, oneViewTitle, null);
            }
            AppApplication.viewTitle = null;
            AppApplication.viewUrl = null;
        }
    }


    /**
     * When the activity restarts and the user is logged in, pushToken is called again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("xxx", "111111");
        if (UserManager.getInstance().isLogin()) {
            pushToken();
        }
    }

    /**
     * Runs gotoOrderWeb on each resume for a logged-in user, which picks up an order link left
     * pending while the user was signing in, and asks the page to refresh via its showRef
     * function.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("xxx", "2222");
        if (UserManager.getInstance().isLogin()) {
            gotoOrderWeb();
        }
        pushJs("showRef()");
    }

    /**
     * Binds the header views and their click handlers; the three "mine" entry points all send
     * guests to RegisterActivity and logged-in users to MineActivity.
     */
    private void initView() {
        searchShopMine = findViewById(R.id.search_shop_mine);
        searchShopMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (!UserManager.getInstance().isLogin()) {
                    intent.setClass(_context, RegisterActivity.class);
                } else {
                    intent.setClass(_context, MineActivity.class);
                }
                startActivity(intent);
            }
        });
        mineLayout = findViewById(R.id.mine_layout);
        // NoDoubleClickListener is used here and on the other header buttons so a fast double tap
        // does not start the target screen twice.
        mineLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                if (!UserManager.getInstance().isLogin()) {
                    intent.setClass(_context, RegisterActivity.class);
                } else {
                    intent.setClass(_context, MineActivity.class);
                }
                startActivity(intent);
            }
        });
        arrowLeftIv = findViewById(R.id.arrow_left_iv);
        arrowLeftIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        searchTv = findViewById(R.id.search_tv);
        cityTv = findViewById(R.id.city_tv);
        addressLayout = findViewById(R.id.address_layout);
        addressLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                selectCity();
            }
        });
        webView = findViewById(R.id.webView);
        // Disabled by default; initData enables it only for the splash/home mode.
        refreshLayout= findViewById(R.id.swipe_fresh);
        refreshLayout.setEnabled(false);
    }

    /**
     * Reads the launch extras, loads jumpUrl, then picks one header layout; the specialColumn
     * check at the end runs after the earlier branches and overrides whatever header they chose.
     */
    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // intoView 1 puts the "mine" button in the title bar; any other value, including the
        // default 0, puts a back button there.
        intoView = intent.getIntExtra("intoView", 0);
        // Normalised to "" so the equals check on the title below cannot throw on a missing extra.
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
        changeTitle(title);
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        if (intoView != 1) {
            showBack2();
        } else {
            showMine(new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    if (!UserManager.getInstance().isLogin()) {
                        intent.setClass(_context, RegisterActivity.class);
                    } else {
                        intent.setClass(_context, MineActivity.class);
                    }
                    startActivity(intent);
                }
            });
        }
        // A "圈子" title adds a publish button that opens another OneWebActivity on the circle
        // publish page.
        if (title.equals("圈子")) {
            showRightText("发布圈子", new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, OneWebActivity.class);
                    intent.putExtra("title", "发布圈子");
                    intent.putExtra("jumpUrl", "/circle/circlePush.html");
                    startActivity(intent);
                }
            });
        }

        recruitModel = (RecruitModel) intent.getSerializableExtra("recruitModel");
        deliverRecModel = (DeliverRecModel) intent.getSerializableExtra("DeliverRecModel");
        intoType = intent.getIntExtra("intoType", 0);
        // A null or empty jumpUrl is still passed to loadUrl; what happens then depends on that
        // method.
        String jumpUrl = getIntent().getStringExtra("jumpUrl");

        initWebView(webView);
        loadUrl(jumpUrl);
        // These checks run after loadUrl and test webUrl: a column detail page gets a share button
        // that calls the page's shareActivity function, and goods list or search pages get a
        // "mine" image button.
        if (webUrl.contains("specialColumnDetail")) {
            showRightText("分享", new MyOnClickListener() {
                @Override
                public void onClick(View v) {
                    pushJs("shareActivity()");
                }
            });
        } else {
             if (webUrl.contains("goodsList") ||webUrl.contains("searchGoods")) {
                showRightImg(R.mipmap.homgmine, new MyOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        if (!UserManager.getInstance().isLogin()) {
                            intent.setClass(_context, RegisterActivity.class);
                        } else {
                            intent.setClass(_context, MineActivity.class);
                        }
                        startActivity(intent);
                    }
                });
             }
        }
        // Splash/home mode: the agreement dialog shows only until it is confirmed once, since
        // confirming stores is_show_agreement as true in MMKV.
        if ("splash".equals(intent.getStringExtra("path"))) {//启动页--主界面
            if (!MMKV.defaultMMKV().decodeBool("is_show_agreement", false)) {
                new AgreementDialog(OneWebActivity.this, new AgreementDialog.OnClickListener() {
                    @Override
                    public void onCancelClick() {
                        // Declining the agreement closes every tracked activity and then ends the
                        // process, so the app cannot be used without accepting.
                        ActivityManagerUtils.getInstance().finishAllActivity();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        System.gc();
                    }

                    @Override
                    public void onConfirmClick() {
                        MMKV.defaultMMKV().encode("is_show_agreement", true);
                    }
                }).initDialog().show();
            }
            // Restores the saved user before loadUpdate so later login checks see it.
            initUser();

            findViewById(R.id.navigationbar).setVisibility(View.GONE);
            findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.shop_search_layout).setVisibility(View.GONE);
            // Pull-to-refresh is enabled only in this mode; canChildScrollUp below still blocks it
            // unless the page is scrolled to the top.
            refreshLayout.setEnabled(true);

            getWindow().setStatusBarColor(
                    getResources().getColor(
                            R.color.homeblue));
            // loadUpdate leads on to loadAddr, so the location flow on the home page starts only
            // after the version config request answers.
            loadUpdate();

        } else if ("resume".equals(intent.getStringExtra("path"))){//2级页简历
            // Resume mode reuses the search header but swaps the city selector and mine button for
            // a back arrow and the search text.
            findViewById(R.id.navigationbar).setVisibility(View.GONE);
            findViewById(R.id.shop_search_layout).setVisibility(View.GONE);
            findViewById(R.id.search_layout).setVisibility(View.VISIBLE);

            arrowLeftIv.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            mineLayout.setVisibility(View.GONE);
            searchTv.setVisibility(View.VISIBLE);
        } else if ("sreach".equals(getIntent().getStringExtra("action"))) {//商品搜索页

            // Goods search mode, chosen by the "action" extra rather than "path"; it shows the
            // shop search bar with its own back button.
            findViewById(R.id.navigationbar).setVisibility(View.GONE);
            findViewById(R.id.search_layout).setVisibility(View.GONE);
            findViewById(R.id.shop_search_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.back_iv).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    finish();
                }
            });
           EditText shopSearchEt= findViewById(R.id.shop_search_et);
            shopSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Accepts the keyboard's search, done and send actions, plus a hardware Enter
                    // press.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_SEND
                            || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                        // An Enter key sends both a down and an up event; acting only on down (or
                        // on an IME action with no event) keeps one search per press.
                        if (null == event || KeyEvent.ACTION_DOWN == event.getAction()) {
                            //处理事件
                            String key = shopSearchEt.getText().toString().trim();
                            if(StringUtils.isEmpty(key)) {
                                ToastUtils.showShort("请输入商品名称");
                            } else {
                                // JSONObject.quote turns the text into a valid JavaScript string
                                // literal, so input like ab"c becomes "ab\"c" and cannot break out
                                // of the onSearch call.
                                webView.loadUrl("javascript:onSearch(" + JSONObject.quote(key) + ")");
                            }
                            InputMethodManager imm=(InputMethodManager)_context.getSystemService(_context.INPUT_METHOD_SERVICE);
                            // Hides the keyboard after the search, using the currently focused
                            // view's window token.
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    // Returning false leaves the editor's default handling of the action in place.
                    return false;
                }
            });

            // The search button runs the same empty check and onSearch call as the keyboard
            // action, without hiding the keyboard.
            findViewById(R.id.search_shop_tv).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    String key = shopSearchEt.getText().toString().trim();
                    if(StringUtils.isEmpty(key)) {
                        ToastUtils.showShort("请输入商品名称");
                        return;
                    }
                    webView.loadUrl("javascript:onSearch(" + JSONObject.quote(key) + ")");
                }
            });
        } else {
            // Any other entry shows the normal navigation bar.
            findViewById(R.id.navigationbar).setVisibility(View.VISIBLE);
            findViewById(R.id.search_layout).setVisibility(View.GONE);
        }
        // Matches on the last path segment only, so a URL ending in "/specialColumn" switches to
        // the shop header with a search entry that opens a new goods search screen.
        if (urlLast().equals("specialColumn")) {//商品专栏
            findViewById(R.id.navigationbar).setVisibility(View.GONE);
            findViewById(R.id.search_layout).setVisibility(View.GONE);
            findViewById(R.id.shop_search_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.back_iv).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    finish();
                }
            });
            View gotoSearch=findViewById(R.id.gotoSearch);
            gotoSearch.setVisibility(View.VISIBLE);
            gotoSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_context, OneWebActivity.class);
                    intent.putExtra("action","sreach");
                    intent.putExtra("jumpUrl", "https://mall.example/v2/#/h5/goodsSearch");
                    startActivity(intent);
                }
            });
        }

        // A pull reloads the current page; loadFinish stops the spinner once loading ends.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Reports that the page can still scroll up whenever the WebView is not at its
                // top, so a pull gesture scrolls the page instead of starting a refresh.
                return webView.getScrollY() > 0;
            }
        });
    }

    /**
     * Called when a page load finishes; clears the refresh spinner started by a pull.
     */
    @Override
    public void loadFinish() {
       refreshLayout.setRefreshing(false);
    }

    public String urlLast(){
        String []urls = webUrl.split("/");
        // String.split drops trailing empty strings, which is why a string made only of slashes
        // yields zero parts.
        if (urls.length==0){
            return "";
        } else {
            return urls[urls.length-1];
        }
    }

    /**
     * Rebuilds the logged-in user from the JSON cached in MMKV under user_bean_json; with no
     * cached value UserManager is left unchanged.
     */
    private void initUser() {
        String usermodel = MMKV.defaultMMKV().decodeString("user_bean_json");
        if (StringUtils.isEmpty(usermodel)) {
            return;
        }
        Gson gson = new GsonBuilder().create();
        // Gson fills the model from the cached JSON; a malformed value would throw here.
        UserModel userModel = gson.fromJson(usermodel, UserModel.class);
        UserManager.getInstance().setUser(userModel);
    }

    /**
     * The base class handles the message first; this override then dispatches on the "key" field,
     * and any branch that reads a missing field throws JSONException, which is caught at the end
     * so the remaining keys are not processed.
     */
    @Override
    public void getJsMsg(JSONObject json) {
        super.getJsMsg(json);
        try {
            String key = json.getString("key");
            LogUtil.d("jdoe", "key:" + key);
            // posiName asks for the profession tree; the chosen item comes back through
            // getProfessions.
            if (key.equals("posiName")) {
                loadProfessionTree();
            } else if (key.equals("saveBack")) {//简历保存完成之后回退
                finish();
            } else if (key.equals("signClick")) {
                Intent intent = new Intent(_context, CircleEnrollActivity.class);
                intent.putExtra("activityId", json.getString("id"));
                startActivity(intent);
            } else if (key.equals("circleDetail")) {
                // For {"key":"circleDetail","id":"7"} this opens a new screen on
                // "/circle/circleDetails.html?id=7" titled 活动详情.
                Intent intent = new Intent(_context, OneWebActivity.class);
                String id = json.getString("id");
                intent.putExtra("title", "活动详情");
                intent.putExtra("jumpUrl", "/circle/circleDetails.html?id=" + id);
                startActivity(intent);
            } else if (key.equals("allComents")) {//查看全部评论
                Intent intent = new Intent(_context, CircleCommentActivity.class);
                intent.putExtra("activityId", json.getString("id"));
                startActivity(intent);
            } else if (key.equals("chat")) {
                String id = json.getString("id");
                // The chat record is posted only when resumeId is present and not JSON null; the
                // chat screen opens either way.
                if (!json.isNull("resumeId")) {
                    makeChatReceiver(json.getString("resumeId"));//在线聊天记录
                }
                MsgListModel msgListModel = new MsgListModel();
                msgListModel.setReceiverId(id);
                Intent intent = new Intent(_context, ImMsgActivity.class);
                intent.putExtra("msgListModel", msgListModel);
                startActivity(intent);
            } else if (key.equals("postionDetail")) {
                jumpWeb("/user/position.html?id=" + json.getString("id"), "职位详情");
            } else if (key.equals("juClick")) {//农庄等级分类
                // Opens a goods list for the given level and category in a new screen started in
                // resume mode, so it gets the back-arrow header.
                String categoryId =json.getString("id");
                String level = json.getString("level");
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("path", "resume");
                intent.putExtra("title", "有机农庄");
                intent.putExtra("indexType", 1);
                intent.putExtra("mid", categoryId);
                intent.putExtra("jumpUrl","https://mall.example/v2/#/h5/goodsList?level="+level+"&categoryId="+categoryId);
                startActivity(intent);
            } else if (key.equals("showBg") || key.equals("hideBg")) {
                //背景切换无需原生处理
            } else if(key.equals("mallList")){//商品列表
                // Unlike juClick, this loads a level-2 goods list in the same WebView instead of
                // starting a new screen.
                String categoryId =json.getString("id");
                String jumpUrl = "https://mall.example/v2/#/h5/goodsList?level=2&categoryId="+categoryId;
                this.loadUrl(jumpUrl);
            } else if (key.equals("companyDetail")) {//公司详情
                jumpWeb("/user/companyDetals.html?id=" + json.getString("id"), "公司详情");
            } else if (key.equals("orderConfirm")) {
                // The page supplies a path relative to the mall H5 base, which is opened through
                // jumpShopWeb with the 订单详情 title.
                String url = json.getString("url");
                jumpShopWeb("https://mall.example/v2/#/h5/" + url, "订单详情", null);
            } else if (key.equals("agree")) {
                // The type text is parsed to an int for storage, then compared as text: "1" shows
                // 同意 and any other value shows 不同意, and the screen closes in both cases.
                String type = json.getString("type");
                Tools.saveAgreee(_context, Integer.parseInt(type));
                if (type.equals("1")) {
                    Tools.showAlert3(_context, "同意");
                } else {
                    Tools.showAlert3(_context, "不同意");
                }
                finish();
        } else if (key.equals("linkUrl")) {
            // Opens the attachment URL in BrowserActivity with downloading enabled.
            String url =json.getString("url");
            Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("title", "附件预览");
                intent.putExtra("download", true);
                intent.putExtra("url", url);
                startActivity(intent);
        } else if (key.equals("goodShop")) {//购物车
                Intent intent = new Intent(_context, OneWebActivity.class);
                intent.putExtra("title", "购物车");
                intent.putExtra("indexType", 1);
                intent.putExtra("jumpUrl", "https://mall.example/v2/#/h5/userCart");
                startActivity(intent);
            } else if (key.equals("mineShop")) {//商城个人中心点击
                if (!UserManager.getInstance().isLogin()) {//未登录先去登录
                    Intent intent = new Intent(_context, RegisterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(_context, MineActivity.class);
                    startActivity(intent);
                }
            } else if ("shareInfo".equals(key)){

                // Builds a goods share card whose text reads 【title】仅售【price】 and whose link is
                // the goods detail page for the given id with share=android.
                String imgUrl = json.getString("image");
                String title = json.getString("title");
                String price = json.getString("price");
                String goodsId = json.getString("id");
                ShareModel shareModel = new ShareModel();
                shareModel.title = title;
                String priceDesc = "【"+title+"】仅售【"+price+"】";
                shareModel.content = priceDesc;
                shareModel.imageUrl = imgUrl;
                shareModel.url = "https://mall.example/v2/#/h5/goodsDetail?id="+goodsId+"&share=android";
                new ShareDialog(_context,shareModel,"url").initDialog().show();
            }  else if ("shareActivity".equals(key)){
                String imgUrl = json.getString("image");
                String title = json.getString("title");
                String desc = json.getString("des");
                // Appends an image-resize query asking for a fixed 85 by 85 thumbnail before the
                // URL goes into the share card.
                if(imgUrl != null) {
                    imgUrl = imgUrl+"?x-oss-process=image/resize,m_fixed,h_85,w_85";
                }
                ShareModel shareModel = new ShareModel();
                shareModel.title = title;
                shareModel.content = desc;
                shareModel.imageUrl = imgUrl;
                // The share link is the current page URL with &share=android appended.
                shareModel.url = webUrl+"&share=android";
                new ShareDialog(_context,shareModel,"url").initDialog().show();
            } else if ("shareGift".equals(key)){
                String imgUrl = json.getString("image");
                String title = json.getString("title");
                String desc = json.getString("des");
                // Same card as shareActivity, but the link comes from the message's jumpurl field
                // instead of the current page.
                String jumpurl = json.getString("jumpurl");
                if(imgUrl != null) {
                    imgUrl = imgUrl+"?x-oss-process=image/resize,m_fixed,h_85,w_85";
                }
                ShareModel shareModel = new ShareModel();
                shareModel.title = title;
                shareModel.content = desc;
                shareModel.imageUrl = imgUrl;
                shareModel.url = jumpurl+"&share=android";
                new ShareDialog(_context,shareModel,"url").initDialog().show();
            } else if ("shareGiftOrderImg".equals(key)){
                Intent intent = new Intent(this, MyShare2Activity.class);
                startActivity(intent);
            } else if (key.equals("selectFile")) {//上传简历附件
                selectFile();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts a chat record for the given id; the response is not used, so a failure here does not
     * stop the chat screen from opening.
     */
    public void makeChatReceiver(String recruitId) {
        Map<String, String> map = new HashMap<>();
        map.put("recruitId", recruitId);
        NetTools.getInstance().postAsynHttp(_context, "v1/recruiterChatRecs/add", map, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {

            }
        });
    }

    /**
     * Passes the chosen profession to the page's posiClick function as two quoted JavaScript
     * strings; String.valueOf turns a null name into the text null rather than throwing.
     */
    @Override
    public void getProfessions(ProfessionsModel model) {
        pushJs("posiClick(" + JSONObject.quote(String.valueOf(model.getId())) + ","
                + JSONObject.quote(String.valueOf(model.getName())) + ")");
    }

    /**
     * Opens the system picker for any openable file; the result arrives in onActivityResult under
     * request code 100.
     */
    public void selectFile() {
        // When storage permission is missing, the request dialog is shown and the picker is not
        // opened in this call, so the user has to choose the file again after granting.
        if (!isokPermission()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), 100);
        } catch (ActivityNotFoundException ex) {
            // Shown when no app on the device can handle ACTION_GET_CONTENT.
            Toast.makeText(this, "亲，没有文件管理器啊-_-!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 需要进行检测的权限数组
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write are requested together, though only the write grant is checked before
     * opening the picker.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Runtime permissions exist from API 23, so older devices return true at once; newer ones
     * return true only if write storage is already granted.
     */
    public boolean isokPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous, so false is returned right away while the permission
            // dialog is up.
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with code 100 triggers an upload; cancelled pickers reach the
        // else branch and are just logged.
        if (resultCode == RESULT_OK) {
            //选择文件的请求码
            if (requestCode == 100) {
                // The content URI is converted to a file path because uploadImg sends a path
                // parameter.
                Uri uri = data.getData();
                uploadImg(UriTofilePath.getRealPathFromUri(_context, uri));//获取文件路径
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.e("123", "onActivityResult() error, resultCode: " + resultCode);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Step one of the attachment upload: sends the file, then passes the server's data object to
     * jianli, which registers it as a resume file.
     */
    public void uploadImg(String path) {
        LogUtil.d("jdoe", "path::" + path);
        Map<String, String> params = new HashMap<>();
        // The file parameter holds a local path; postImageAsynHttp is given the upFile address
        // from BaseUrl.
        params.put("file", path);
        params.put("module", "123123");
        showLoad();
        NetTools.getInstance().postImageAsynHttp(this, false, BaseUrl.getInstance().upFile, params, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                // The loading indicator is cleared before the response is checked, so it also goes
                // away on a null response.
                dissLoad();
                if (json != null) {
                    showlog(json.toString());
                    try {
                        JSONObject dataJson = json.getJSONObject("data");
                        // The returned path is stored in the inherited imagePath field before
                        // jianli reuses the same data object.
                        imagePath = dataJson.getString("path");
                        jianli(dataJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.showAlert3(_context, e.getMessage());
                    }
                }

            }
        });
    }

    /**
     * Step two: maps the upload response's name, fileSize, fileType and path fields onto the
     * resume file record and posts it.
     */
    public void jianli(JSONObject json) {
        Map<String, String> params = new HashMap<>();
        // A missing field shows its error, yet the request below is still sent with whichever
        // fields were read before the exception.
        try {
            params.put("fileName", json.getString("name"));
            params.put("fileSize", json.getString("fileSize"));
            params.put("fileType", json.getString("fileType"));
            params.put("fileUrl", json.getString("path"));
        } catch (Exception e) {
            e.printStackTrace();
            Tools.showAlert3(_context, e.getMessage());
        }
        showLoad();
        NetTools.getInstance().postAsynHttp(_context, "v1/applicantFileRels/add", params, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                dissLoad();
                if (json != null) {
                    // On success the page's refmsg function is called so the attachment list
                    // refreshes.
                    Tools.showAlert3(_context, "上传成功");
                    pushJs("refmsg()");
                }
            }
        });
    }

    /**
     * Asks for fine and coarse location together; RxPermissions emits a single Boolean that is
     * true only if both are granted.
     */
    private void loadAddr() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // isFirstLoacation is an inherited flag set before each new location run.
                    isFirstLoacation = true;
                    initLocation();
                } else {
                    ToastUtils.showShort("未授权获取您的定位权限");
                }
            }
        });
    }

    /**
     * Rebuilt on every initLocation call; kept as a field so the same option object is applied
     * twice to the client below.
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Starts two lookups at once, the device fix through mLocationListener and the server lookup
     * through api.loadLocation; whichever arrives first passes the Const.isLocal check and sets
     * the city.
     */
    private void initLocation() {
        showLoad();
        // Destroys any previous client so repeated loadAddr calls, which loadUpdate can make,
        // leave one active client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // Mock locations are rejected, and the sign-in purpose sets the library's scene mode,
        // which the stop/start pair below applies.
        mLocationOption.setMockEnable(false);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

        // The server lookup is sent with an empty parameter map and runs on the IO scheduler, with
        // its callbacks on the UI scheduler.
        mCompositeDisposable.add(api.loadLocation(new HashMap<>())
                .subscribeOn(mIOScheduler)
                .observeOn(mUIScheduler)
                .subscribeWith(new BaseObserver<LocationModel>() {
                    @Override
                    protected void onStart() {
                        showLoad();
                    }

                    @Override
                    public void onSuccess(LocationModel locationModel) {
                        // A model that fails CheckNull is treated as a failure with empty codes,
                        // so it goes through the same countdown as a real error.
                        if (CheckNull.checkModel(locationModel)) {
                            synchronized (this) {
                                getlocaladdr(locationModel);
                            }
                        } else {
                            onFailure("", "");
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errorMsg) {
                        // A "500" error code ends here without touching the counter or showing the
                        // manual-choice dialog.
                        if (errCode.equals("500")){
                            return;
                        }
                        // Const.localerr is a shared countdown: each failure lowers it, and the
                        // "no city" dialog appears only once it reaches zero or below; from 2, the
                        // first failure leaves 1 and returns, the second reaches 0 and goes on.
                        Const.localerr--;
                        if (Const.localerr > 0) {
                            return;
                        }
                        // If either lookup has already set the city, the failure is ignored.
                        if (Const.isLocal) {
                            return;
                        }
                        // Claims the one-shot flag so the device fix that arrives later is
                        // ignored, stops the client and offers manual city choice.
                        Const.isLocal = true;
                        mLocationClient.stopLocation();
                        singledialog = new SingleDialog(_context, "未定位到您所在城市", "需要手动选择！", "前往选择", new SingleDialog.OnClickListener() {
                            @Override
                            public void onConfirmClick() {
                                selectCity();
                                singledialog.dismiss();
                            }
                        }).initDialog();
                        singledialog.show();
                    }

                    @Override
                    public void onComplete() {
                        dissLoad();
                    }
                }));
    }

    /**
     * Applies a city from the server lookup; it returns at once if the device fix or an earlier
     * call already set Const.isLocal.
     */
    public synchronized void getlocaladdr(LocationModel locationModel) {
        if (Const.isLocal) {
            return;
        }
        Log.i("xx", Const.isLocal ? "YES" : "NO");
        Const.isLocal = true;
        // Stops the device fix so its callback does not also try to set the city.
        mLocationClient.stopLocation();
        String code = MMKV.defaultMMKV().decodeString("location_code", "");
        String city = MMKV.defaultMMKV().decodeString("location_name", "");
        // Asks for confirmation when the server gives no adcode, or when both the adcode and the
        // name differ from what MMKV holds; if either one matches it applies the city silently, so
        // stored code "A" and name "X" against a result with adcode "B" and name "X" skips the
        // dialog.
        if (StringUtils.isEmpty(locationModel.adcode) || (!code.equals(locationModel.adcode) && !city.equals(locationModel.name))) {
            // Confirm keeps the located city and uploads it as "exact"; the other button opens the
            // city picker instead.
            messageDialog = new MessageDialog(_context, "配送城市定位在", "\"" + locationModel.name + "\"", "更改", "确认", new MessageDialog.OnClickListener() {
                @Override
                public void onConfirmClick() {
                    cityTv.setText(locationModel.name);
                    uploadLocation("exact", locationModel.adcode, locationModel.name);
                    messageDialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    selectCity();
                    messageDialog.dismiss();
                }
            }).initDialog();
            messageDialog.show();
        } else {
            cityTv.setText(locationModel.name);
            uploadLocation("exact", locationModel.adcode, locationModel.name);
        }
    }

    /**
     * Shows the city picker with no located city and no hot cities set, so only the picker's own
     * list is offered.
     */
    private void selectCity() {
        CityPicker.getInstance()
                .setFragmentManager(getSupportFragmentManager())
                .enableAnimation(false)
                .setLocatedCity(null)
                .setHotCities(null)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        if (data != null) {
                            // Closes either location dialog that may still be open, so the user
                            // does not have to dismiss a stale prompt after picking.
                            if (messageDialog != null && messageDialog.isShowing()) {
                                messageDialog.dismiss();
                                messageDialog = null;
                            }
                            if (singledialog != null && singledialog.isShowing()) {
                                singledialog.dismiss();
                                singledialog = null;
                            }

                            cityTv.setText(data.getName());
                            String code = data.getCode();
                            // Codes longer than six characters are cut to their first six before
                            // the upload, so "1101010" is sent as "110101".
                            if (code.length() > 6) {
                                code = code.substring(0, 6);
                            }
                            uploadLocation("select", code, data.getName());
                            // SpfManager gets the code as the picker returned it, not the
                            // shortened one.
                            new SpfManager(getApplicationContext()).insertCity(data.getCode());
                        }
                    }

                    @Override
                    public void onLocate() {

                    }
                }).show();
    }

    /**
     * Created in initLocation and stopped and destroyed in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Handles the device fix and shares the Const.isLocal one-shot gate with getlocaladdr and the
     * server failure path.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // The loading indicator is cleared even when a null location is delivered.
            dissLoad();
            // The last city saved in MMKV is read first, both to compare with the new fix and to
            // fall back on when the fix fails.
            String code_local = MMKV.defaultMMKV().decodeString("location_code", "");
            String name_local = MMKV.defaultMMKV().decodeString("location_name", "");
            if (amapLocation != null) {
                synchronized (this) {
                    // The first result to arrive wins; a later fix returns here without changing
                    // the city.
                    if (Const.isLocal) {
                        return;
                    }
                    Log.i("xx", Const.isLocal ? "YES" : "NO");
                    Const.isLocal = true;
                    // Stopping after the first result keeps the client from delivering more fixes;
                    // the local service itself stays alive until onDestroy.
                    mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                    // An error code of 0 marks a usable fix; any other value goes to the fallback
                    // branch.
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        Log.d("jdoe", "当前定位结果来源-----" + amapLocation.getLocationType());//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        Log.d("jdoe", "纬度 ----------------" + amapLocation.getLatitude());//获取纬度
                        Log.d("jdoe", "经度-----------------" + amapLocation.getLongitude());//获取经度
                        Log.d("jdoe", "精度信息-------------" + amapLocation.getAccuracy());//获取精度信息
                        Log.d("jdoe", "地址-----------------" + amapLocation.getAddress());//地址，如果option中设置isNeedAddress为false，则没有此结果
                        Log.d("jdoe", "国家信息-------------" + amapLocation.getCountry());//国家信息
                        Log.d("jdoe", "省信息---------------" + amapLocation.getProvince());//省信息
                        Log.d("jdoe", "城市信息-------------" + amapLocation.getCity());//城市信息
                        Log.d("jdoe", "城区信息-------------" + amapLocation.getDistrict());//城区信息
                        Log.d("jdoe", "街道信息-------------" + amapLocation.getStreet());//街道信息
                        Log.d("jdoe", "街道门牌号信息-------" + amapLocation.getStreetNum());//街道门牌号信息
                        Log.d("jdoe", "城市编码-------------" + amapLocation.getCityCode());//城市编码
                        Log.d("jdoe", "地区编码-------------" + amapLocation.getAdCode());//地区编码
                        Log.d("jdoe", "当前定位点的信息-----" + amapLocation.getAoiName());//获取当前定位点的AOI信息
                        String code = amapLocation.getAdCode();
                        // Same rule as getlocaladdr: with no stored code, or when both the adcode
                        // and the city name differ from the stored ones, the user is asked to
                        // confirm; a match on either applies the city directly.
                        if (StringUtils.isEmpty(code_local) || (!code_local.equals(code) && !name_local.equals(amapLocation.getCity()))) {
                            messageDialog = new MessageDialog(_context, "配送城市定位在", "\"" + amapLocation.getCity() + "\"", "更改", "确认", new MessageDialog.OnClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    cityTv.setText(amapLocation.getCity());
                                    uploadLocation("exact", code, amapLocation.getCity());
                                }

                                @Override
                                public void onCancelClick() {
                                    selectCity();
                                }
                            }).initDialog();
                            messageDialog.show();
                        } else {
                            cityTv.setText(amapLocation.getCity());
                            uploadLocation("exact", code, amapLocation.getCity());
                        }
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("jdoe", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        // On a failed fix, users with no stored city are asked to pick one;
                        // otherwise the stored city is re-uploaded as "select".
                        if (StringUtils.isEmpty(code_local)) {
                            singledialog = new SingleDialog(_context, "未定位到您所在城市", "需要手动选择！", "前往选择", new SingleDialog.OnClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    selectCity();
                                }
                            }).initDialog();
                            singledialog.show();
                        } else {
                            cityTv.setText(name_local);
                            uploadLocation("select", code_local, name_local);
                        }
                    }
                }
            }
        }
    };


    /**
     * Stops and destroys the location client, drops the EventBus registration, unregisters the
     * download receiver if an update download was started, and cancels the server lookup, all
     * before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            //销毁定位客户端，同时销毁本地定位服务。
            mLocationClient.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // receiver is only created in downApkLoad, so the check keeps a screen that never
        // downloaded from calling unregisterReceiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        mCompositeDisposable.clear();
        super.onDestroy();
    }


    /**
     * Set from the config's isForce field; "1" marks the update as mandatory.
     */
    private boolean isMustUpdata = false;

    /**
     * Fetches the Android update config and shows the update dialog when the remote version is
     * newer; without an update, location runs through loadAddr.
     */
    public void loadUpdate() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "android");
        NetTools.getInstance().getAsynHttp(_context, "v2/appDownRecords/getConfig", params, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                if (json != null) {
                    try {
                        JSONObject data = json.getJSONObject("data");
                        Gson gson = new Gson();
                        RemoteModel remoteModel = gson.fromJson(data.toString(), RemoteModel.class);
                        // A config that fails CheckNull ends the flow here, so no location run is
                        // started.
                        if (!CheckNull.checkModel(remoteModel)) {
                            return;
                        }
                        // loadAddr may be called several times here; each call starts a fresh
                        // permission request, and initLocation destroys the previous client before
                        // creating a new one.
                        loadAddr();
                        String newVerson = remoteModel.version;
                        if (StringUtils.isEmpty(newVerson)) {
                            return;
                        }
                        loadAddr();
                        // The installed version is a fixed number compared against the remote
                        // version with its dots removed.
                        int verson = 2003;//版本号
                        int verson_load = Integer.parseInt(newVerson.replace(".", ""));
                        if (verson < verson_load) {
                            getUpdaeData(remoteModel);
                        } else {
                            loadAddr();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null response skips the version check and goes straight to location.
                    loadAddr();
                }
            }
        });
    }

    private UpdataDialog updataDialog;
    /**
     * Registered only once an APK download is enqueued, and unregistered in onDestroy.
     */
    private DownloadReceiver receiver;

    /**
     * Shows the update dialog with the config's remark; closing it starts the location flow, and
     * the download button asks for storage permission first.
     */
    public void getUpdaeData(RemoteModel model) {
        isMustUpdata = "1".equals(model.isForce);
        updataDialog = new UpdataDialog(this, model.remark, new UpdataDialog.OnClickListener() {
            @Override
            public void onClick() {
                RxPermissions rxPermissions = new RxPermissions(OneWebActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isok) throws Exception {
                                if (isok) {
                                    // loading stays true afterwards, so further taps on the dialog
                                    // do nothing once one download has been enqueued.
                                    if (!loading) {
                                        loading = true;
                                        downApkLoad(model.updataurl);
                                        updataDialog.dissDig();
                                    }
                                } else {
                                    ToastUtils.showShort("请在设置中打开内存写入权限,否则无法下载更新");
                                }

                            }
                        });

            }

            @Override
            public void onDiss() {
                // Dismissing the update dialog hands over to location, as loadUpdate does when
                // there is no update.
                loadAddr();
            }

            @Override
            public void onInstall() {

            }
        });
        updataDialog.initDialog().show();
        // setType is applied after show, passing whether the update is mandatory.
        updataDialog.setType(isMustUpdata);
    }

    /**
     * Queues the APK download with the system DownloadManager and registers a receiver for its
     * completion broadcast.
     */
    private void downApkLoad(String htpurl) {
        Uri uri = Uri.parse(htpurl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Allows the download on mobile data and Wi-Fi, and keeps a notification visible after it
        // finishes.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves into the app's external Downloads folder as the app name plus ".apk".
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name) + ".apk");
        request.setTitle(getResources().getString(R.string.app_name));
        request.setDescription("下载中");
        request.setMimeType("application/vnd.android.package-archive");
        request.setVisibleInDownloadsUi(true);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The enqueue id is stored in AppApplication.downloadId, where other code can read which
        // download belongs to this update.
        AppApplication.downloadId = downloadManager.enqueue(request);
        receiver = new DownloadReceiver();
        // Listens for the system's download-complete broadcast; the same receiver object is
        // released in onDestroy.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Toast.makeText(this, "下载中,您可以在通知栏查看进度!", Toast.LENGTH_LONG).show();
    }

    @Subscribe
    public void onEventMainThread(UserStatusChangedEvent event) {

    }

}
