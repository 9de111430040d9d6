/*
 * Binds a list of CircleCommentModel entries to list-view rows, each showing the comment text, the
 * recruiter name, the creation date and an avatar. getView inflates item_cirle_comment only when
 * no recycled row is offered. It caches the row's child views in a ViewHolder stored as the view
 * tag and refills them from list.get(position) on every call. The list is kept by reference, so
 * its current contents are what each getCount and getView call reads.
 */
package com.peltanix.orgfarm.adapter;

import android.content.Context;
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
import com.peltanix.orgfarm.model.CircleCommentModel;
import com.peltanix.orgfarm.utils.GlideRoundTransform;
import com.peltanix.orgfarm.utils.Tools;

import java.util.List;

public class CircleCommentAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    private Context context;



    private List<CircleCommentModel> list;
    private LayoutInflater mInflater;

    class ViewHolder {

        private TextView contentTV,nameTV,dateTV;
        private ImageView imageIV;

    }


    /**
     * The list is stored as given, not copied; a null list makes getCount throw a
     * NullPointerException.
     */
    public CircleCommentAdapter(Context context, List<CircleCommentModel>list) {
        this.list = list;
        this.context=context;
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
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * Row clicks are accepted through this interface but nothing happens here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means the list has no row to recycle, so a new one is inflated and
        // its children are looked up once.
        if (convertView == null) {
            // Inflating with a null parent leaves the row unattached, and the list adds it itself.
            convertView = mInflater.inflate(R.layout.item_cirle_comment, null);
            holder = new ViewHolder();

            holder.contentTV = convertView
                    .findViewById(R.id.item_circle_comment_content_tx);

            holder.nameTV = convertView
                    .findViewById(R.id.item_circle_comment_name_tx);

            holder.dateTV = convertView
                    .findViewById(R.id.item_circle_comment_date_tx);

            holder.imageIV= convertView.findViewById(R.id.item_circle_comment_image_iv);


            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set by setTag, so the findViewById lookups
            // are skipped.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.contentTV.setText(list.get(position).getContent());
        holder.nameTV.setText(list.get(position).getRecruiterName());
        holder.dateTV.setText(list.get(position).getCreatedDate());



        // No load is started for a null or empty URL: a pending one is cancelled and the default
        // image shown.
        if(list.get(position).getRecruiterImage()==null|| list.get(position).getRecruiterImage().equals("")){
            GlideApp.with(context).clear(holder.imageIV);
            holder.imageIV.setImageResource(R.mipmap.defalut);
        }else {
            // Otherwise the avatar loads at high priority with GlideRoundTransform given 25 dp
            // converted to pixels by Tools.dip2px. The default image is the placeholder while
            // loading and the fallback on error. into() also replaces whatever request the
            // recycled ImageView last had.
            GlideApp.with(context)
                    .load(list.get(position).getRecruiterImage())
                    .apply(new RequestOptions().placeholder(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .error(ContextCompat.getDrawable(context, R.mipmap.defalut))
                            .transform(new GlideRoundTransform(context, Tools.dip2px(context, 25)))
                            .priority(Priority.HIGH))
                    .into(holder.imageIV);
        }
        return convertView;
    }


}
