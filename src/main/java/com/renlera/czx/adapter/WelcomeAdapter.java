/*
 * Pages through a fixed array of drawable resource ids, one full-size ImageView per page.
 * instantiateItem builds the page view, attaches it and returns it as the page key. That is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove it.
 */
package com.renlera.czx.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 欢迎页图片适配器
 */
public class WelcomeAdapter extends PagerAdapter {

    private int[] listRes;
    private Context context;

    public WelcomeAdapter(Context context, int[] listRes) {
        this.listRes = listRes;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return listRes.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        imageView.setImageResource(listRes[position]);
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
