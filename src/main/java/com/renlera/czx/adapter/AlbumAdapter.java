/*
 * Builds the album grid cells. Each cover is forced to a square whose side is computed once from
 * the screen width. Positions below mData.size() load that album's cover and name with Glide.
 * getCount reports one extra position, and getViewAtPosition recognises it as position ==
 * mData.size() and fills it with the add-photos icon and the "新建相册" label. Cells are recycled
 * through a ViewHolder kept in the view's tag.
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

import com.renlera.czx.R;
import com.renlera.czx.response.AlbumItem;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Two-column grid of a company's albums (cover and name), followed by one "新建" tile after the
 * last album; CompanyAlbumActivity treats a tap at position == size as that tile.
 */
public class AlbumAdapter extends BaseSimpleAdapter<AlbumItem> {

    private int imageSize;

    public AlbumAdapter(Context context, List<AlbumItem> data) {
        super(context, data);
        DisplayMetrics dm = AppUtils.getDisplayMetrics(mContext);
        // Width left after 40 dp of spacing, split between two columns; for example, a
        // 1080-pixel-wide screen where dp2px gives 120 yields (1080 - 120) / 2 = 480 pixels a
        // side.
        imageSize = (dm.widthPixels - AppUtils.dp2px(mContext, 40.0F)) / 2;
    }

    // One extra cell for the "add" tile
    @Override
    public int getCount() {
        return super.getCount() + 1;
    }

    @Override
    protected View getViewAtPosition(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_album, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast requires the cover's parent in item_album to be a LinearLayout; the square size
        // is applied again on every bind, including recycled cells.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cover.getLayoutParams();
        layoutParams.width = layoutParams.height = imageSize;
        holder.cover.setLayoutParams(layoutParams);

        if (position < mData.size()) {
            AlbumItem item = mData.get(position);
            try {
                // An empty img falls back to the placeholder resource. Casting it to Object lets
                // the conditional yield either a resource id or a URL string to load. Any
                // exception while building the request is only printed, so the name is still set.
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(item.img) ? (Object) R.mipmap.test_timg : item.img)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)).error(R.mipmap.test_timg).override(imageSize, imageSize))
                        .into(holder.cover);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.name.setText(item.name);
        } else {
            // The add tile loads its icon with no crop, corner or size options.
            Glide.with(mContext)
                    .load(R.mipmap.add_photos)
                    .into(holder.cover);
            holder.name.setText("新建相册");
        }
        return convertView;
    }

    class ViewHolder {
        ImageView cover;
        TextView name;

        ViewHolder(View view) {
            cover = (ImageView) view.findViewById(R.id.album_cover);
            name = (TextView) view.findViewById(R.id.album_name);
        }
    }
}
