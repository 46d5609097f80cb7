/*
 * Feeds a grid of group member avatars and nicknames, followed by one extra invite cell at the
 * end. getCount caps the grid at ten cells, and getViewAtPosition decides by position whether a
 * cell shows a member from the base class list or the invite button, reusing recycled rows through
 * a tag-stored ViewHolder.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.response.GroupMember;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 头像网格列表适配器
 */
public class MemberGridAdapter extends BaseSimpleAdapter<GroupMember> {

    public MemberGridAdapter(Context context, ArrayList<GroupMember> data) {
        super(context, data);
    }

    @Override
    public int getCount() {
        // Up to nine members, every member gets a cell plus one for the invite; from ten members
        // on only the first nine show. For example 4 members give 5 cells, 12 give 10, and an
        // empty list gives 1, the invite cell alone.
        return mData.size() > 9 ? 10 : mData.size() + 1;
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_membergrid, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The last cell is always the invite one, so mData is only read for positions below it,
        // and those stay inside the list.
        if (position == getCount() - 1) {
            viewHolder.memberNickname.setText("邀请");
            viewHolder.memberNickname.setTextColor(Color.parseColor("#059CFF"));
            Glide.with(mContext)
                    .load(R.mipmap.btn_contacts_group_add)
                    .into(viewHolder.memberHeader);
        } else {
            GroupMember groupMember = mData.get(position);
            viewHolder.memberNickname.setText(groupMember.nickname);
            // The grey colour is set on every member cell because a recycled view may still carry
            // the invite cell's blue.
            viewHolder.memberNickname.setTextColor(Color.parseColor("#757575"));
            // A member without a user loads no photo, which clears a recycled avatar. If loading
            // the photo throws, the exception is printed and the row is still returned.
            try {
                Glide.with(mContext)
                        .load(groupMember.user != null ? groupMember.user.photo : null)
                        .apply(Constants.REQUEST_OPTIONS)
                        .into(viewHolder.memberHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.member_header)
        ImageView memberHeader;
        @BindView(R.id.member_nickname)
        TextView memberNickname;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
