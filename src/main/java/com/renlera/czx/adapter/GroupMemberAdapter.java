/*
 * Binds group members to RecyclerView rows with an avatar, nickname, a role label and a delete
 * button. Members of type 1 get a fixed label and never show the button. Other members show it
 * only when the adapter was built with gly true. Delete taps go, with the row's position and
 * member, to the listener held by the base adapter, and the divider is hidden under the last row.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.GroupMember;
import com.renlera.lib.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

public class GroupMemberAdapter extends BaseRecyclerAdapter<GroupMember> {


    /**
     * Set once by the constructor; it decides the delete button only for members whose type is not
     * 1.
     */
    boolean gly = false;

    public GroupMemberAdapter(Context mContext, List<GroupMember> mData, boolean gly) {
        super(mContext, mData);
        this.gly = gly;
    }

    @Override
    protected RecyclerView.ViewHolder initViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.item_groupmember, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindingViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(position);

        final GroupMember model = mData.get(position);

        // A null user loads nothing, which clears the header. A failed load is only logged; the
        // header then keeps whatever a recycled row showed.
        try {
            Glide.with(mContext).load(model.user == null ? null : model.user.photo).apply(Constants.REQUEST_OPTIONS)
                    .into(vh.memberHeader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        vh.memberName.setText(model.nickname);
        // The type 1 branch hides the button whatever gly is, so gly never exposes it for such
        // members.
        if (model.type == 1) {
            vh.memberType.setText("管理员");
            vh.deleteUser.setVisibility(View.GONE);
        } else {
            vh.memberType.setText("");
            if (!gly) {
                vh.deleteUser.setVisibility(View.GONE);
            } else {
                vh.deleteUser.setVisibility(View.VISIBLE);
            }
        }
        // Only the final row hides its divider; with five members, only position 4 does.
        if (position == mData.size() - 1) {
            vh.groupLine.setVisibility(View.GONE);
        } else {
            vh.groupLine.setVisibility(View.VISIBLE);
        }

        // The listener is set on every bind, but a GONE button gets no taps, so it fires only
        // where the button is shown. It reports the bound position and member as "delete".
        vh.deleteUser.setOnClickListener(view -> {
            if (recyclerViewItemClickListener != null) {
                recyclerViewItemClickListener.onItemOpera("delete", position, model);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.member_header)
        ImageView memberHeader;
        @BindView(R.id.member_name)
        TextView memberName;
        @BindView(R.id.member_type)
        TextView memberType;
        @BindView(R.id.group_line)
        View groupLine;
        @BindView(R.id.delete_user)
        Button deleteUser;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
