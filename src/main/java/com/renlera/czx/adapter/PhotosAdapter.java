/*
 * Shows image addresses in square cells, reusing the photo-choice cell layout with its delete and
 * video-start badges hidden. The cell edge is worked out once in the constructor from the screen
 * width and the column count. Every bind then sizes the image view to that edge and asks Glide to
 * load the image at that size.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * A grid of image addresses to look at, in the cells of PhotosChoiceAdapter without its delete
 * badge: the cells are square and columns of them fill the screen width.
 */
public class PhotosAdapter extends BaseSimpleAdapter<String> {
    private int imageSize;

    public PhotosAdapter(Context context, int columns, List<String> data) {
        super(context, data);
        // On a 1080px-wide screen at density 3, 44dp is 132px, so three columns give (1080 - 132)
        // / 3 = 316px cells, and the integer division drops any remainder.
        DisplayMetrics dm = AppUtils.getDisplayMetrics(mContext);
        // The same 44dp of spacing as PhotosChoiceAdapter, shared by the columns.
        this.imageSize = (dm.widthPixels - AppUtils.dp2px(mContext, 44.0F)) / columns;
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photoschoice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast depends on photo_src sitting in a RelativeLayout in this layout. The size is
        // applied on every bind, recycled cells included.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.photoSrc.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize;
        holder.photoSrc.setLayoutParams(layoutParams);
        // override makes Glide decode the image at the cell size, and a failed load shows the
        // launcher icon instead.
        Glide.with(mContext)
                .load(mData.get(position))
                .apply(new RequestOptions().error(R.mipmap.ic_launcher).override(imageSize, imageSize))
                .into(holder.photoSrc);
        return convertView;
    }

    class ViewHolder {
        ImageView photoSrc;

        ViewHolder(View view) {
            photoSrc = (ImageView) view.findViewById(R.id.photo_src);
            // Hiding the badges once per inflated cell is enough, because nothing in this adapter
            // shows them again.
            view.findViewById(R.id.photo_del).setVisibility(View.GONE);
            view.findViewById(R.id.video_begin).setVisibility(View.GONE);
        }
    }
}
