/*
 * Recycler adapter for picking friends: rows show an avatar, the remark or nickname, and a
 * checkbox, and tapping the name toggles the selection. The click handler always adds to and
 * removes from choiceIds and choiceNames together. Callers read the ids as a comma string through
 * getChoiceIds, or the names directly from choiceNames.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.UserFriendItem;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.List;

/**
 * Friend list with multiple selection. Selected ids and user names live in sets, so they survive
 * rebinding and recycling.
 */
public class ChoiceUserAdapter extends BaseRecyclerAdapter<UserFriendItem> {
    /**
     * Numeric friendUser.userId values of the selected friends; a HashSet, so repeated toggles
     * never store an id twice.
     */
    private HashSet<Integer> choiceIds = new HashSet<>();
    /**
     * User names (the chat ids) of the selected friends, kept apart from the numeric ids.
     */
    public HashSet<String> choiceNames = new HashSet<>();

    public ChoiceUserAdapter(Context context, List<UserFriendItem> datas) {
        super(context, datas);
    }

    public String getChoiceIds() {
        // Builds ",id,id" and then drops the leading comma. For ids 3 and 7 the result is "3,7" or
        // "7,3", since a HashSet has no fixed order. An empty selection returns "".
        if (choiceIds.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int id : choiceIds) {
                sb.append(",");
                sb.append(id);
            }
            return sb.toString().substring(1);
        }
        return "";
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_choiceuser, parent, false);
        return new ViewHolder(v);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);
        final UserFriendItem model = mData.get(position);

        try {
            Glide.with(mContext).load(model.friendUser.photo).apply(Constants.REQUEST_OPTIONS).into(vh.userHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(model.remark)) {
            vh.userName.setText(model.friendUser.nickname);
        } else {
            vh.userName.setText(model.remark);
        }
        // The divider is hidden only under the last row; the else restores it, because a recycled
        // row may have been the last one before.
        if (position == mData.size() - 1) {
            vh.divideLine.setVisibility(View.GONE);
        } else {
            vh.divideLine.setVisibility(View.VISIBLE);
        }
        // The checkbox is set from choiceIds on every bind, so a recycled row shows this friend's
        // selection and not the previous one's.
        vh.userChoice.setChecked(choiceIds.contains(model.friendUser.userId));
        vh.userName.setOnClickListener(v -> {
            int userId = model.friendUser.userId;
            if (choiceIds.contains(userId)) {
                // HashSet has only remove(Object), so userId is boxed and the id itself is
                // removed.
                choiceIds.remove(userId);
                choiceNames.remove(model.friendUser.username);
                vh.userChoice.setChecked(false);
            } else {
                choiceIds.add(userId);
                choiceNames.add(model.friendUser.username);
                vh.userChoice.setChecked(true);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.user_remark)
        TextView userName;
        @BindView(R.id.user_choice)
        CheckBox userChoice;
        @BindView(R.id.divide_line)
        View divideLine;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
