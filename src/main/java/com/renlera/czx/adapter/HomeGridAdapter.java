/*
 * Fills grid cells with recommended companies: a logo sized to a third of the screen width less a
 * margin, the company name, a route line and a flag icon picked by the item's type. Cells are
 * reused through the holder stored as each view's tag. A failure while loading the logo or
 * resolving the flag is logged and skipped, and the rest of the cell is still filled.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlera.czx.R;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.comm.DefaultData;
import com.renlera.czx.response.RecommendItem;
import com.renlera.lib.base.BaseSimpleAdapter;
import com.renlera.lib.utils.AppUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class HomeGridAdapter extends BaseSimpleAdapter<RecommendItem> {

    /**
     * Computed once per adapter after the superclass constructor returns, so mContext must be set
     * there. Example: at a density where 24 dp is 72 px, a 1080 px wide screen gives (1080 - 72) /
     * 3 = 336 px wide and (int)(336 * 0.6) = 201 px tall.
     */
    private int imageSize =
            (AppUtils.getDisplayMetrics(mContext).widthPixels - AppUtils.dp2px(mContext, 24)) / 3;

    public HomeGridAdapter(Context context, ArrayList<RecommendItem> data) {
        super(context, data);
    }

    @Override
    protected View getViewAtPosition(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_homegrid, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The cast requires the photo in item_homegrid to sit directly inside a FrameLayout; the
        // size is reapplied on every bind.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) vh.homeGridPhoto.getLayoutParams();
        lp.width = imageSize;
        lp.height = (int) (imageSize * 0.6);
        vh.homeGridPhoto.setLayoutParams(lp);

        RecommendItem model = mData.get(position);
        try {
            // The override matches the layout size, so the decoded image fits the cell; a fixed
            // query suffix is added to the logo URL as it stands.
            Glide.with(mContext)
                    .load(model.company.logo + "?imageView2/1/w/200/h/200")
                    .apply(Constants.REQUEST_OPTIONS_NORMAL.override(imageSize,
                            (int) (imageSize * 0.6)))
                    .into(vh.homeGridPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        vh.homeGridTitle.setText(model.company.name);
        // A null routeDescription concatenates as "null", which replace strips, leaving only the
        // prefix.
        vh.homeGridSecond.setText(
                ("直达：" + model.company.routeDescription).replace("null", ""));
        try {
            // Any exception from the flag lookup or the resource call is logged, and the flag
            // keeps the image a recycled cell already had.
            vh.homeFlag.setImageResource(DefaultData.homeFlags.get(model.type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.home_grid_photo)
        ImageView homeGridPhoto;
        @BindView(R.id.home_grid_title)
        TextView homeGridTitle;
        @BindView(R.id.home_grid_second)
        TextView homeGridSecond;
        @BindView(R.id.home_flag)
        ImageView homeFlag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
