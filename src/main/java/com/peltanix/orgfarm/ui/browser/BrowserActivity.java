/*
 * Loads one url, taken from the "url" extra, into a WebView under the "title" extra, using the
 * base class for view setup and address resolution. When the "download" extra is true, a 下载 button
 * in the title bar hands that same url to the system DownloadManager.
 */
package com.peltanix.orgfarm.ui.browser;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.action.MyOnClickListener;
import com.peltanix.orgfarm.utils.StringUtils;

/**
 * Shows an attachment url under the given title; with "download" true the title bar offers 下载.
 */
public class BrowserActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        title = getIntent().getStringExtra("title");
        // A missing title becomes "", so changeTitle never receives null.
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
        changeTitle(title);
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        // Final so the download click listener below can capture it.
        final String url = getIntent().getStringExtra("url");
        // initWebView has to come before loadUrl, which loads through the view it stores.
        initWebView(findViewById(R.id.webView));
        // loadUrl joins a relative url to the web app base and ignores an empty one.
        loadUrl(url);
        if (getIntent().getBooleanExtra("download", false)) {
            showRightText("下载", new MyOnClickListener() {
                @Override
                public void onClick(View view) {
                    download(url);
                }
            });
        }
    }

    /**
     * Hands the url to DownloadManager, as OneWebActivity.downApkLoad does (no install step here).
     */
    private void download(String url) {
        Uri uri = Uri.parse(url);
        // The file takes the url's last path segment as its name; a url with no path falls back to
        // the app name.
        String fileName = uri.getLastPathSegment();
        if (StringUtils.isEmpty(fileName)) {
            fileName = getResources().getString(R.string.app_name);
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saved in the app's external Downloads folder, which needs no storage permission.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(fileName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        Toast.makeText(this, "下载中,您可以在通知栏查看进度!", Toast.LENGTH_LONG).show();
    }
}
