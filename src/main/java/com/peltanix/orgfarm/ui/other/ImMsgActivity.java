/*
 * Shows one conversation and lets the user send messages in it. The MsgListModel passed as the
 * "msgListModel" extra supplies the receiverId used by both requests, so it must be present before
 * loadData or sendMsg runs. loadData fetches a page of the conversation with a GET and appends it
 * to msglist. sendMsg posts the text box content, inserts the returned message at the front of
 * msglist and clears the box. Both paths redraw through the one adapter.
 */
package com.peltanix.orgfarm.ui.other;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.peltanix.orgfarm.base.BaseActivity;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.action.NetListener;
import com.peltanix.orgfarm.adapter.ImMsgAdapter;
import com.peltanix.orgfarm.model.ImMsgModel;
import com.peltanix.orgfarm.model.MsgListModel;
import com.peltanix.orgfarm.tools.ILog;
import com.peltanix.orgfarm.tools.NetTools;
import com.peltanix.orgfarm.tools.Tools;
import com.peltanix.orgfarm.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ImMsgActivity extends BaseActivity {

    MsgListModel msgListModel;
    private ImMsgAdapter adapter;
    ListView listview;

    TextView sendbtn;
    EditText txt;

    List<ImMsgModel> msglist = new ArrayList<ImMsgModel>();

    private int page = 1;
    private int size = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_msg);

        changeTitle("消息");
        bar.backColor(2);
        bar.titleColor(2);
        bar.titleSize(1);
        showBack2();

        // This is read before any request, since loadData and sendMsg both call getReceiverId on
        // it.
        msgListModel = (MsgListModel) getIntent().getSerializableExtra("msgListModel");

        sendbtn = findViewById(R.id.sendbtn);

        txt = findViewById(R.id.txt);

        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The trimmed text is used only for the empty check, so whitespace-only input is
                // never sent. sendMsg reads the box again untrimmed, so a real message keeps any
                // leading or trailing spaces.
                String content = txt.getText().toString().trim();
                if(StringUtils.isEmpty(content)){
                    return;
                }

                sendMsg();

            }
        });

        listview = findViewById(R.id.listview);

        // The adapter shares msglist with both callbacks, which change it in place and then
        // notify.
        this.adapter = new ImMsgAdapter(_context, this.msglist);
        this.listview.setAdapter(adapter);
        this.listview.setOnItemClickListener(adapter);

        // The first page is page 1 with size 50. The reload argument is true here.
        loadData("" + page, "" + size, true);

    }

    void loadData(String page, String size, final boolean reload) {

        showLoad();

        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("receiverId", msgListModel.getReceiverId());

        NetTools.getInstance().getAsynHttp(_context, "v1/msgRecs/conversationList", map, new NetListener() {
            @Override
            public void onResponse(JSONObject response) {

                dissLoad();

                if (response != null) {

                    ILog.log(response);

                    try {

                        // The callback appends the parsed page to msglist whatever reload is, then
                        // redraws.
                        List<ImMsgModel> list = JSON.parseArray(response.getString("data"), ImMsgModel.class);

                        msglist.addAll(list);
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.showAlert3(_context, e.getMessage());
                    }

                }

            }
        });

    }

    public void sendMsg() {

        Map<String, String> map = new HashMap<>();
        map.put("content", txt.getText().toString());
        map.put("receiverId", msgListModel.getReceiverId());

        // This request carries the raw box text and the receiverId, and it returns the stored
        // message under "data".
        NetTools.getInstance().postAsynHttp(_context, "v1/msgRecs/add", map, new NetListener() {
            @Override
            public void onResponse(JSONObject response) {

                dissLoad();

                if (response != null) {

                    ILog.log(response);

                    try {

                        ImMsgModel model =  JSON.parseObject(response.getString("data"), ImMsgModel.class);

                        // Index 0 puts the new message first in msglist, ahead of the messages
                        // loaded by loadData.
                        msglist.add(0, model);
                        adapter.notifyDataSetChanged();

                        // The box is cleared only after the reply parses, so if parsing fails the
                        // typed text stays for another try.
                        txt.setText("");

                    } catch (Exception e) {
                        e.printStackTrace();
                        Tools.showAlert3(_context, e.getMessage());
                    }

                }

            }
        });
    }

}
