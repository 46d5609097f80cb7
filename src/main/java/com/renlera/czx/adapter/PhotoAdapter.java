/*
 * Fills a grid of album tiles from a list of PhotoItem records and adds one trailing tile for
 * adding more. getViewAtPosition reuses or inflates an item view and sizes its cover as a square
 * based on the screen width. It then loads the item's image and name, or, past the end of the
 * data, shows the add icon and label.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.response.PhotoItem;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PhotoAdapter extends BaseSimpleAdapter<PhotoItem> {

    /**
     * Side of each square cover in pixels, fixed at construction: half the screen width left after
     * a 40 dp margin, e.g. (1080 - 80) / 2 = 500 on a 1080 px screen where 40 dp is 80 px.
     */
    private int imageSize;

    public PhotoAdapter(Context context, ArrayList<PhotoItem> items) {
        super(context, items);
        DisplayMetrics dm = AppUtils.getDisplayMetrics(mContext);
        imageSize = (dm.widthPixels - AppUtils.dp2px(mContext, 40.0F)) / 2;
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
            convertView = mInflater.inflate(R.layout.item_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The size is set on every call, reused views included; the cast requires the cover's
        // parent in item_album to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize;
        holder.cover.setLayoutParams(layoutParams);

        // Positions 0 to size - 1 show data; the one position equal to size is the add tile.
        if (position < mData.size()) {
            PhotoItem item = mData.get(position);
            try {
                // An empty or null img falls back to a bundled image. Both branches center-crop,
                // round the corners by 8 px and decode at imageSize.
                if (TextUtils.isEmpty(item.img)) {
                    Glide.with(mContext)
                            .load(R.mipmap.test_timg)
                            .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)).override(imageSize,imageSize))
                            .into(holder.cover);
                } else {
                    Glide.with(mContext)
                            .load(item.img)
                            .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)).error(R.mipmap.test_timg).override(imageSize,imageSize))
                            .into(holder.cover);
                }
            } catch (Exception e) {
                // A failure while starting the load is only printed, so the name below is still
                // set.
                e.printStackTrace();
            }
            holder.name.setText(item.name);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.add_photos)
                    .into(holder.cover);
            holder.name.setText("新增");
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.album_cover)
        ImageView cover;
        @BindView(R.id.album_name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
