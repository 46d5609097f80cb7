/*
 * Shows article items in an adapter-based list, with title, type and image per row. A holder is
 * kept in each row view's tag, so a reused row skips the view lookups.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.ArticleItem;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class ArticleAdapter extends BaseSimpleAdapter<ArticleItem> {

    public ArticleAdapter(Context mContext, List<ArticleItem> items) {
        super(mContext, items);
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Inflates only when there is no view to reuse. The holder is stored in the tag so later
        // calls with this view can read it back.
        if (convertView == null) {

            // It inflates with a null parent, so layout_ attributes on the layout's root are not
            // applied against the list.
            convertView = mInflater.inflate(R.layout.item_article, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        ArticleItem item = mData.get(position);
        holder.newsTitle.setText(item.title);
        holder.newsType.setText(item.type);
        try {
            // The image load is wrapped, so an exception while starting it is printed and the row
            // is still returned.
            Glide.with(mContext).load(item.img).apply(Constants.REQUEST_OPTIONS_NORMAL).into(holder.newsPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Binds the three fields once, when the row is first inflated.
     */
    class ViewHolder {

        @BindView(R.id.news_title)
        TextView newsTitle;
        @BindView(R.id.news_type)
        TextView newsType;
        @BindView(R.id.news_photo)
        ImageView newsPhoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
