/*
 * Shows chosen image paths as a grid of square thumbnails, four across, each with a delete button,
 * followed by one add tile. getViewAtPosition sizes each thumbnail based on the screen width and
 * loads the path with Glide. It wires the delete button to drop that entry from the list and
 * redraw.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PhotosChoiceAdapter extends BaseSimpleAdapter<String> {
    /**
     * Thumbnail side in pixels: a quarter of the screen width left after a 44 dp margin, e.g.
     * (1080 - 88) / 4 = 248 when 44 dp is 88 px.
     */
    private int imageSize;

    public PhotosChoiceAdapter(Context context, ArrayList<String> items) {
        super(context, items);
        DisplayMetrics dm = AppUtils.getDisplayMetrics(mContext);
        this.imageSize = (dm.widthPixels - AppUtils.dp2px(mContext, 44.0F)) / 4;
    }

    // One extra cell for the "add" tile
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_photoschoice, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast requires photo_src to sit in a RelativeLayout in item_photoschoice.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.photoSrc.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize;
        holder.photoSrc.setLayoutParams(layoutParams);

        if (position < mData.size()) {
            Glide.with(mContext)
                    .load(mData.get(position))
                    .apply(new RequestOptions().error(R.mipmap.ic_launcher).override(imageSize,imageSize))
                    .into(holder.photoSrc);
            holder.photoDel.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so on a reused view it removes the entry this
            // cell now shows, and the grid redraws with one fewer cell.
            holder.photoDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mData.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.add_photos)
                    .into(holder.photoSrc);
            // Hidden so the add tile, which has no entry behind it, offers nothing to delete.
            holder.photoDel.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.photo_src)
        ImageView photoSrc;
        @BindView(R.id.photo_del)
        ImageView photoDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }
}
