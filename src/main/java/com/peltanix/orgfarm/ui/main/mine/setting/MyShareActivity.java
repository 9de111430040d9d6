/*
 * Fetches the app config from "v2/appDownRecords/getConfig" with type "android", reads shareurl
 * from its "data" object, and only then enables the share button. The button builds a ShareModel
 * from the app name, a fixed invitation text and that url, and opens ShareDialog in "url" mode.
 * Until a reply carries a non-empty shareurl, shareUrl stays null and the button stays disabled;
 * any failure keeps it that way and shows a toast.
 */
package com.peltanix.orgfarm.ui.main.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.action.NetListener;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.dialog.ShareDialog;
import com.peltanix.orgfarm.model.RemoteModel;
import com.peltanix.orgfarm.model.ShareModel;
import com.peltanix.orgfarm.tools.NetTools;
import com.peltanix.orgfarm.utils.NoDoubleClickListener;
import com.peltanix.orgfarm.utils.StringUtils;
import com.peltanix.orgfarm.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享: shares the app's link (the config's shareurl) through ShareDialog.
 */
public class MyShareActivity extends BaseActivity {

    private Button shareBtn;
    /**
     * Written only in the same step that enables the button, so a click always finds a non-empty
     * link.
     */
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_share);

        changeTitle("分享");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        shareBtn = findViewById(R.id.share_btn);
        // Enabled once the link is known.
        shareBtn.setEnabled(false);
        shareBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ShareModel shareModel = new ShareModel();
                shareModel.title = getResources().getString(R.string.app_name);
                shareModel.content = "新鲜有机好物，邀你一起来逛";
                shareModel.url = shareUrl;
                new ShareDialog(_context, shareModel, "url").initDialog().show();
            }
        });

        loadShareUrl();
    }

    /**
     * The same config OneWebActivity.loadUpdate reads.
     */
    private void loadShareUrl() {
        showLoad();
        Map<String, String> params = new HashMap<>();
        params.put("type", "android");
        NetTools.getInstance().getAsynHttp(_context, "v2/appDownRecords/getConfig", params, new NetListener() {
            @Override
            public void onResponse(JSONObject json) {
                // Dismissed first in the callback, so the loading indicator closes on success and
                // failure alike.
                dissLoad();
                if (json != null) {
                    try {
                        // getJSONObject throws when "data" is missing or is not an object; that
                        // goes to the catch and then to the failure toast.
                        JSONObject data = json.getJSONObject("data");
                        // Gson fills RemoteModel's fields from the data object's keys of the same
                        // names.
                        RemoteModel remoteModel = new Gson().fromJson(data.toString(), RemoteModel.class);
                        if (StringUtils.isNotEmpty(remoteModel.shareurl)) {
                            shareUrl = remoteModel.shareurl;
                            shareBtn.setEnabled(true);
                            // Returning skips the toast below; a null reply, bad data and an empty
                            // shareurl all end at that toast.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ToastUtils.showShort("获取分享链接失败");
            }
        });
    }
}
