/*
 * Shows chosen photos and videos as a grid of square thumbnails followed by one extra add cell.
 * getCount reports one more than the data size, and getViewAtPosition treats any position at or
 * past mData.size() as that add cell. Each data cell has a delete icon that removes its item from
 * mData in place and refreshes the grid.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.model.VideoPhotosModel;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class VideoPhotosChoiceAdapter extends BaseSimpleAdapter<VideoPhotosModel> {
    private int imageSize;

    public VideoPhotosChoiceAdapter(Context context, ArrayList<VideoPhotosModel> mData) {
        super(context, mData);
        // Cell side in pixels is the screen width minus 44dp of spacing, split four ways. For
        // example, 1080px wide at 3x density gives (1080 - 132) / 4 = 237.
        imageSize = (AppUtils.getDisplayMetrics(mContext).widthPixels - AppUtils.dp2px(mContext, 11 * 4)) / 4;
    }

    /**
     * The extra count is the trailing add cell, so even an empty list shows one cell.
     */
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photoschoice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The size is reapplied on every bind. This requires the photo view's parent to be a
        // RelativeLayout, or the cast fails.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.photoSrc.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize;
        holder.photoSrc.setLayoutParams(layoutParams);

        if (position < mData.size()) {
            Glide.with(mContext)
                    .load(mData.get(position).getUrl())
                    .apply(new RequestOptions().error(R.mipmap.ic_launcher).override(imageSize, imageSize))
                    .into(holder.photoSrc);
            // Type 1 shows the videoBegin marker; any other type hides it.
            if (mData.get(position).getType() == 1)
                holder.videoBegin.setVisibility(View.VISIBLE);
            else
                holder.videoBegin.setVisibility(View.GONE);
            holder.photoDel.setVisibility(View.VISIBLE);
            holder.photoDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured at bind time. notifyDataSetChanged then
                    // rebinds every cell, so later listeners capture the shifted positions.
                    mData.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            Glide.with(mContext).load(R.mipmap.add_photos).into(holder.photoSrc);
            holder.photoDel.setVisibility(View.GONE);
            holder.videoBegin.setVisibility(View.GONE);
        }
        return convertView;
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }

    class ViewHolder {
        @BindView(R.id.photo_src)
        ImageView photoSrc;
        @BindView(R.id.photo_del)
        ImageView photoDel;
        @BindView(R.id.video_begin)
        ImageView videoBegin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
