/*
 * Shows a list of views as the pages of a ViewPager that fills this layout, and turns them on a
 * timer. The adapter hands out the views themselves as page objects, reading them from a list that
 * setViewList refills. The page turn is a Runnable posted on this view that reposts itself after
 * each turn. startLoop sets the loop flag and reschedules the Runnable, onAttachedToWindow
 * reschedules it from the flag, and onDetachedFromWindow cancels it, so a looping banner resumes
 * when it is attached again.
 */
package com.renlera.lib.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over the given views. While looping it turns to the next page every LOOP_DELAY ms,
 * from the last page back to the first; it stops while it is off the window.
 */
public class BannerView extends FrameLayout {

    /**
     * The wait between page turns in ms, and also the wait before the first turn after starting.
     */
    private static final long LOOP_DELAY = 3000;

    private final ViewPager viewPager;
    private final List<View> views = new ArrayList<>();
    /**
     * Kept so onAttachedToWindow knows whether to restart the timer after a detach.
     */
    private boolean loop;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // The view may still sit in a parent, and ViewGroup.addView throws for a child that
            // already has one, so it is taken out first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the ViewPager to drop and rebuild every page on notifyDataSetChanged, so a new
            // list replaces all old pages.
            return POSITION_NONE;
        }
    };

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one page nothing turns, but the Runnable still reposts. With 3 pages on
            // page 2, (2 + 1) % 3 = 0 goes back to the first.
            if (views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            }
            postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(adapter);
    }

    /** Shows these views as the pages, from the first. */
    public void setViewList(List<View> viewList) {
        views.clear();
        views.addAll(viewList);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    /** true starts turning the pages every LOOP_DELAY ms, false stops it. */
    public void startLoop(boolean loop) {
        this.loop = loop;
        // Removing first leaves at most one pending post, so two calls of startLoop(true) do not
        // turn pages twice as fast.
        removeCallbacks(nextPage);
        if (loop) {
            postDelayed(nextPage, LOOP_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(nextPage);
        if (loop) {
            postDelayed(nextPage, LOOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before super so no turn runs while the view is off the window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
