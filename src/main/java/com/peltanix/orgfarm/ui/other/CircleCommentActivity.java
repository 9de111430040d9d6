/*
 * Lists the comments for one circle activity, whose id arrives in the "activityId" intent extra.
 * onCreate builds the list view and an adapter over msglist, then asks loadData for the first
 * page. loadData sends the id, page and size as a GET with the user's token. In the callback it
 * parses the "data" array into models, either replaces or extends msglist, and tells the adapter
 * to redraw.
 */
package com.peltanix.orgfarm.ui.other;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.action.NetListener;
import com.peltanix.orgfarm.adapter.CircleCommentAdapter;
import com.peltanix.orgfarm.global.BaseUrl;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.CircleCommentModel;
import com.peltanix.orgfarm.tools.ILog;
import com.peltanix.orgfarm.tools.NetTools;
import com.peltanix.orgfarm.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CircleCommentActivity extends BaseActivity {

    private Context context;

    ListView listview;

    CircleCommentAdapter adapter;
    /**
     * The adapter is built over this list, and loadData changes it in place before calling
     * notifyDataSetChanged.
     */
    List<CircleCommentModel> msglist = new ArrayList<CircleCommentModel>();

    /**
     * These are turned into strings before the request, so the first call asks for page "1" with
     * size "50".
     */
    private int page = 1;
    private int size = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_comment_list);
        context = this;

        changeTitle("全部评论");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        listview = findViewById(R.id.listview);

        this.adapter = new CircleCommentAdapter(context, this.msglist);
        this.listview.setAdapter(adapter);
        this.listview.setOnItemClickListener(adapter);

        String activityId = getIntent().getStringExtra("activityId");
        loadData(activityId, "" + page, "" + size, true);

    }

    /**
     * When reload is true, msglist is cleared before the parsed page is added; when false, the
     * page is appended. The flag is final so the anonymous callback can read it.
     */
    void loadData(String id, String page, String size, final boolean reload) {

        showLoad();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("page", page);
        map.put("size", size);

        NetTools.getInstance().getAsynHttp(context, BaseUrl.getInstance().circleCommentList, map, UserManager.getInstance().getToken(), new NetListener() {
            @Override
            public void onResponse(JSONObject response) {

                // The loading indicator is hidden before any checks, so it goes away whether or
                // not the response parses. A null response leaves the list unchanged.
                dissLoad();

                if (response != null) {

                    ILog.log(response);

                    try {

                        List<CircleCommentModel> list = JSON.parseArray(response.getString("data"), CircleCommentModel.class);

                        if (reload) {
                            msglist.clear();
                            msglist.addAll(list);
                        } else {
                            msglist.addAll(list);
                        }
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure, such as a missing "data" key, shows the exception
                        // message in an alert and leaves msglist unchanged.
                        Tools.showAlert3(context, e.getMessage());
                    }

                }

            }
        });

    }

}
