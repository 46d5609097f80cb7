/*
 * Binds each TopicItem into an item_friendnews row. The shown name is the nickname, or the
 * username when the nickname is empty. The avatar is cleared when the post has no user. Only the
 * first of the comma-separated images is shown, and the like label follows ifFavorite. Likers
 * become one TextView each, and comments are joined into a single text block. Every tap goes
 * through opera to the listener's onItemOpera with a flag, the row position and the item; nothing
 * happens while no listener is set.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.CommentItem;
import com.renlera.czx.response.TopicItem;
import com.renlera.lib.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * One post a row: who posted it and when, its text and first image, who liked it and the
 * comments. Taps report "header", "photos", "like"/"unlike", "comment", "share", and
 * "good_click" with the index of the liker.
 */
public class FriendNewsAdapter extends BaseRecyclerAdapter<TopicItem> {

    public FriendNewsAdapter(Context context, List<TopicItem> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_friendnews, parent, false));
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TopicItem model = mData.get(position);
        holder.itemView.setTag(position);
        if (model.user != null) {
            holder.name.setText(TextUtils.isEmpty(model.user.nickname) ? model.user.username : model.user.nickname);
            Glide.with(mContext).load(model.user.photo).apply(Constants.REQUEST_OPTIONS).into(holder.header);
        } else {
            // Clearing the pending Glide request and the drawable stops a recycled row from
            // showing the previous post's avatar when its late load completes.
            holder.name.setText("");
            Glide.with(mContext).clear(holder.header);
            holder.header.setImageDrawable(null);
        }
        holder.time.setText(model.addTime);
        holder.content.setText(model.content);
        holder.address.setText(model.address);
        if (TextUtils.isEmpty(model.imgs)) {
            holder.photo.setVisibility(View.GONE);
        } else {
            holder.photo.setVisibility(View.VISIBLE);
            // With imgs "a.jpg,b.jpg", only a.jpg is loaded into the single photo view.
            Glide.with(mContext).load(model.imgs.split(",")[0]).apply(Constants.REQUEST_OPTIONS_NORMAL).into(holder.photo);
        }
        // For example, ifFavorite true with favoriteCount 3 shows "取消赞 3", and false shows "赞 3".
        holder.like.setText((model.ifFavorite ? "取消赞 " : "赞 ") + model.favoriteCount);
        holder.comment.setText("评论 " + model.commentCount);

        // The holder is reused across posts, so the old liker views must be removed or names from
        // earlier posts would pile up.
        holder.favorites.removeAllViews();
        if (model.favorites != null) {
            for (int i = 0; i < model.favorites.size(); i++) {
                TextView liker = new TextView(mContext);
                liker.setTextColor(0xFF4375C7);
                liker.setPadding(0, 0, 16, 0);
                liker.setText(model.favorites.get(i).user == null ? "" : model.favorites.get(i).user.nickname);
                // The loop variable changes on each pass, so the lambda needs its own per-liker
                // copy; "good_click" then reports the liker's index, not the row position.
                int index = i;
                liker.setOnClickListener(v -> opera("good_click", index, model));
                holder.favorites.addView(liker);
            }
        }
        StringBuilder comments = new StringBuilder();
        if (model.comments != null) {
            for (CommentItem item : model.comments) {
                if (comments.length() > 0) {
                    comments.append('\n');
                }
                // Lines are separated by newlines only between entries; a comment with no user
                // shows as "：content". For example, two comments give "A：x\nB：y".
                comments.append(item.user == null ? "" : item.user.nickname).append("：").append(item.content);
            }
        }
        holder.comments.setText(comments);
        // An empty builder means no comments, so the block is hidden instead of leaving an empty
        // gap.
        holder.comments.setVisibility(comments.length() == 0 ? View.GONE : View.VISIBLE);

        // These listeners capture the position and model at bind time.
        holder.header.setOnClickListener(v -> opera("header", position, model));
        holder.photo.setOnClickListener(v -> opera("photos", position, model));
        // The flag is fixed at bind time from ifFavorite, so the row must be rebound after a like
        // changes for the next tap to send the opposite flag.
        holder.like.setOnClickListener(v -> opera(model.ifFavorite ? "unlike" : "like", position, model));
        holder.comment.setOnClickListener(v -> opera("comment", position, model));
        holder.share.setOnClickListener(v -> opera("share", position, model));
    }

    private void opera(String flag, int position, TopicItem model) {
        if (recyclerViewItemClickListener != null) {
            recyclerViewItemClickListener.onItemOpera(flag, position, model);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView header;
        TextView name;
        TextView time;
        TextView content;
        ImageView photo;
        TextView address;
        TextView like;
        TextView comment;
        TextView share;
        LinearLayout favorites;
        TextView comments;

        ViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.news_header);
            name = view.findViewById(R.id.news_name);
            time = view.findViewById(R.id.news_time);
            content = view.findViewById(R.id.news_content);
            photo = view.findViewById(R.id.news_photo);
            address = view.findViewById(R.id.news_address);
            like = view.findViewById(R.id.news_like);
            comment = view.findViewById(R.id.news_comment);
            share = view.findViewById(R.id.news_share);
            favorites = view.findViewById(R.id.news_favorites);
            comments = view.findViewById(R.id.news_comments);
        }
    }
}
