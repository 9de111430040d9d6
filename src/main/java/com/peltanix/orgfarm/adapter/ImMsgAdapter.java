/*
 * Shows chat messages in a list, using one of two row layouts depending on whether the message's
 * sender id equals the logged-in user's id. getViewTypeCount and getItemViewType declare the two
 * row kinds, so the list recycles rows only within a kind. getView repeats the sender check to
 * choose item_im_msg_two with ViewHolder2 or item_im_msg_one with ViewHolder1. Both branches load
 * the sender avatar with Glide and fill in the date and content.
 */
package com.peltanix.orgfarm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.peltanix.orgfarm.R;
import com.peltanix.orgfarm.global.GlideApp;
import com.peltanix.orgfarm.global.UserManager;
import com.peltanix.orgfarm.model.ImMsgModel;
import com.peltanix.orgfarm.model.UserModel;
import com.peltanix.orgfarm.ui.other.ImMsgActivity;
import com.peltanix.orgfarm.utils.CheckNull;
import com.peltanix.orgfarm.utils.GlideRoundTransform;
import com.peltanix.orgfarm.utils.Tools;

import java.util.List;

public class ImMsgAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    private Context context;

    /**
     * Held by reference; getCount and getView always read its current contents.
     */
    private List<ImMsgModel> list;
    private LayoutInflater mInflater;


    public ImMsgAdapter(Context context, List<ImMsgModel> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * get view type count
     */
    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, 0 and 1 here, since
        // the list keeps one recycle pool per type.
        return 2;
    }

    /**
     * 0: message sent by the logged-in user, 1: any other message
     */
    @Override
    public int getItemViewType(int position) {
        // Any failing check, whether no login or a user rejected by CheckNull.checkModel, falls
        // through to 1. Only a sender id equal to the stored user's id yields 0; for example, a
        // message from that user gives 0 and one from anyone else gives 1.
        ImMsgModel model = list.get(position);
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLogin()) {
            if (CheckNull.checkModel(userManager.getUser())) {
                if(model.getSenderId().equals(userManager.getUser().id)){
                    return 0;
                }else{

                    return 1;
                }
            }else{

                return 1;
            }

        } else {
            return 1;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row opens ImMsgActivity with no extras, so neither position nor id reaches the new
        // screen.
        Intent intent = new Intent(context, ImMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImMsgModel model = list.get(position);
        UserModel user=UserManager.getInstance().getUser();
        // This branch must agree with getItemViewType. Casting a recycled view's tag to
        // ViewHolder2 or ViewHolder1 relies on the list passing back only views of the same type.
        if (model.getSenderId().equals(user.id)) {
            ViewHolder2 holder = null;
            if (convertView == null) {
                // item_im_msg_two is the row layout for the logged-in user's own messages.
                convertView = mInflater.inflate(R.layout.item_im_msg_two, null);
                holder = new ViewHolder2();
                holder.image1 = convertView.findViewById(R.id.image1);
                holder.txt1 = convertView.findViewById(R.id.txt1);
                holder.txt2 = convertView.findViewById(R.id.txt2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            // The sender image is handed to Glide without an empty check. The default image serves
            // as both placeholder and error drawable, at high priority, with GlideRoundTransform
            // given 25 dp in pixels.
            GlideApp.with(context)
                    .load(model.getSenderImage())
                    .apply(new RequestOptions().placeholder(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .error(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .transform(new GlideRoundTransform(context, Tools.dip2px(context, 25)))
                            .priority(Priority.HIGH))
                    .into(holder.image1);

            holder.txt1.setText(model.getCreatedDate());
            holder.txt2.setText(model.getContent());
        } else {
            ViewHolder1 holder = null;
            if (convertView == null) {
                // item_im_msg_one is used for every message not matched as the user's own.
                convertView = mInflater.inflate(R.layout.item_im_msg_one, null);
                holder = new ViewHolder1();
                holder.image1 = convertView.findViewById(R.id.image1);
                holder.txt2 = convertView.findViewById(R.id.txt2);
                holder.txt1 = convertView.findViewById(R.id.txt1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder1) convertView.getTag();
            }

            GlideApp.with(context)
                    .load(model.getSenderImage())
                    .apply(new RequestOptions().placeholder(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .error(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .transform(new GlideRoundTransform(context, Tools.dip2px(context, 25)))
                            .priority(Priority.HIGH))
                    .into(holder.image1);


            holder.txt1.setText(model.getCreatedDate());
            holder.txt2.setText(model.getContent());
        }
        return convertView;
    }

    /**
     * ViewHolder1 and ViewHolder2 have the same fields, but as separate classes the tag's class
     * shows which layout a recycled row was inflated from.
     */
    class ViewHolder1 {
        private ImageView image1;
        private TextView txt1, txt2;

    }

    class ViewHolder2 {
        private ImageView image1;
        private TextView txt1, txt2;

    }


}
