/*
 * Hosts a WebView for the web app's pages and carries messages both ways between page and
 * activity. initWebView must run before loadUrl, because loadUrl loads through the view it stores.
 * Each finished page load calls loadFinish, and each message posted through the "android" object
 * is parsed as JSON and handed to getJsMsg on the UI thread. getJsMsg, loadFinish and
 * getProfessions are overridable hooks; loadProfessionTree feeds the last one through a selection
 * dialog. onDestroy destroys the view and drops it, after which pushJs does nothing.
 */
package com.peltanix.orgfarm.ui.browser;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.action.MyOnClickListener;
import com.peltanix.orgfarm.action.NetListener;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.dialog.SelectDialog;
import com.peltanix.orgfarm.global.BaseUrl;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.ProfessionsModel;
import com.peltanix.orgfarm.tools.NetTools;
import com.peltanix.orgfarm.utils.LogUtil;
import com.peltanix.orgfarm.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the screens that show the web app's pages. The page talks to the app through the
 * JavaScript object "android": window.android.postMessage(JSON.stringify({key: "...", ...}))
 * hands the message to getJsMsg on the main thread; the app calls page functions with pushJs.
 */
public class BaseWebActivity extends BaseActivity {

    public String title;
    //当前加载的地址，未加载时为 ""
    public String webUrl = "";
    public String imagePath;
    public boolean isFirstLoacation;

    /**
     * Set by initWebView and set back to null in onDestroy; pushJs skips its work while this is
     * null.
     */
    private WebView mWebView;

    public void initWebView(WebView webView) {
        mWebView = webView;
        WebSettings settings = webView.getSettings();
        // The bridge and page scripts need JavaScript, and DOM storage lets the page use
        // localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished fires for every page load in this view, including later
                // navigations, so loadFinish can run more than once per screen.
                loadFinish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Page script reaches the bridge as window.android; its @JavascriptInterface methods are
        // called on a WebView thread, not the UI thread.
        webView.addJavascriptInterface(new JsBridge(), "android");
    }

    /**
     * Absolute (http, https, file, javascript) URLs load as they are; other paths are pages of
     * the web app (BaseUrl.webUrl + path).
     */
    public void loadUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // A relative path is joined to the web app base without doubling the slash: both
        // "order/list" and "/order/list" become BaseUrl webUrl + "/order/list".
        if (!url.startsWith("http://") && !url.startsWith("https://")
                && !url.startsWith("file:") && !url.startsWith("javascript:")) {
            url = BaseUrl.getInstance().webUrl + (url.startsWith("/") ? "" : "/") + url;
        }
        // Records the fully resolved address before the load starts.
        webUrl = url;
        mWebView.loadUrl(url);
    }

    /**
     * Runs js in the page, e.g. pushJs("showRef()").
     */
    public void pushJs(String js) {
        if (mWebView != null) {
            // The null callback discards whatever value the script returns.
            mWebView.evaluateJavascript(js, null);
        }
    }

    public void pushToken() {
        // JSONObject.quote wraps the token in double quotes and escapes quotes and backslashes, so
        // the result is a valid JavaScript string argument.
        pushJs("setToken(" + JSONObject.quote(UserManager.getInstance().getToken()) + ")");
    }

    /**
     * Opens the path in a new OneWebActivity, passing it under the extra keys "title" and
     * "jumpUrl".
     */
    public void jumpWeb(String path, String title) {
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("jumpUrl", path);
        startActivity(intent);
    }

    /**
     * Same extras as jumpWeb plus a "model" extra; the model must be Serializable to travel in the
     * Intent.
     */
    public void jumpShopWeb(String url, String title, Serializable model) {
        Intent intent = new Intent(this, OneWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("jumpUrl", url);
        intent.putExtra("model", model);
        startActivity(intent);
    }

    public void showMine(MyOnClickListener listener) {
        showRightImg(R.mipmap.homgmine, listener);
    }

    public void showRightText(String text, MyOnClickListener listener) {
        bar.setTopbarRightText(text, listener::onClick);
    }

    public void showRightImg(int resId, MyOnClickListener listener) {
        bar.setTopbarRightImage(resId, listener::onClick);
    }

    /**
     * A message the page posted (it has a "key").
     */
    public void getJsMsg(JSONObject json) {
        // The base version only logs the message.
        showlog("getJsMsg: " + json);
    }

    /**
     * A page has finished loading.
     */
    public void loadFinish() {
    }

    /**
     * The position picked in loadProfessionTree.
     */
    public void getProfessions(ProfessionsModel model) {
    }

    /**
     * Fetches the positions and lets the user pick one; the pick goes to getProfessions.
     */
    public void loadProfessionTree() {
        // The request is sent with no parameters; the reply's "data" field is parsed as an array
        // of ProfessionsModel.
        NetTools.getInstance().getAsynHttp(_context, BaseUrl.getInstance().professionTree, new HashMap<String, String>(), new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                // A null reply, or a missing or empty list, ends quietly, so getProfessions runs
                // only after an actual pick.
                if (json == null) {
                    return;
                }
                final List<ProfessionsModel> list = JSON.parseArray(json.optString("data"), ProfessionsModel.class);
                if (list == null || list.isEmpty()) {
                    return;
                }
                List<String> names = new ArrayList<>();
                for (ProfessionsModel model : list) {
                    names.add(model.getName());
                }
                new SelectDialog(_context, "选择职位", new SelectDialog.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // Checks the picked index against the list captured above, so an
                        // out-of-range position never reaches getProfessions.
                        if (position >= 0 && position < list.size()) {
                            getProfessions(list.get(position));
                        }
                    }
                }).initDialog(names, 0).show();
            }
        });
    }

    /**
     * Keeps the delivery city (read back by OneWebActivity) and sends it to the server.
     */
    public void uploadLocation(String type, String code, String name) {
        // The city is stored locally before the upload and regardless of its outcome; the null
        // listener means the server's reply is ignored.
        MMKV.defaultMMKV().encode("location_code", code);
        MMKV.defaultMMKV().encode("location_name", name);
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("code", code);
        params.put("name", name);
        NetTools.getInstance().postAsynHttp(_context, BaseUrl.getInstance().uploadLocation, params, null);
    }

    public void showlog(String msg) {
        LogUtil.d("BaseWebActivity", msg);
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before the superclass step, and clearing the field turns any later
        // pushJs call into a no-op.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * The page → app bridge, named "android" in the page.
     */
    public class JsBridge {
        /**
         * Only methods with this annotation can be called from page script.
         */
        @JavascriptInterface
        public void postMessage(String msg) {
            try {
                // Parsing happens on the bridge thread; a message that is not JSON is logged and
                // dropped, and getJsMsg never sees it.
                final JSONObject json = new JSONObject(msg);
                // getJsMsg may touch views, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getJsMsg(json);
                    }
                });
            } catch (JSONException e) {
                showlog("postMessage: not JSON: " + msg);
            }
        }
    }
}
