/*
 * onCreate reads the extras, builds one ImageView per page through GalleryAdapter, and keeps the
 * n/m title in step with the page. paths is one list shared by the adapter, the title and the
 * result. dropCurrent edits it in place, then tells the pager to rebuild. The dropped flag decides
 * in onBackPressed whether the remaining paths are written back.
 */
package com.renlera.photos;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renlera.czx.R;
import com.renlera.photos.util.ImageSelect;

import java.util.ArrayList;

/**
 * Full-screen pages through "path" (files or addresses), starting at "index". A screen that
 * starts it for a result (and not only to "show") may drop images with 删除; once one is dropped,
 * closing the gallery puts the rest into ImageSelect.mSelectedImage and returns RESULT_OK.
 */
public class GalleryActivity extends ToolbarActivity {

    private ArrayList<String> paths;
    private ViewPager pager;
    private TextView title;
    private boolean dropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarContent(R.layout.activity_gallery);
        title = findViewById(R.id.title);

        paths = getIntent().getStringArrayListExtra("path");
        pager = findViewById(R.id.gallery_pager);
        pager.setAdapter(new GalleryAdapter());
        // Set before the page listener is added, so no onPageSelected fires for it and
        // showPosition is called directly below.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        showPosition();

        if (canDrop()) {
            View delete = findViewById(R.id.gallery_delete);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dropCurrent();
                }
            });
        }
    }

    protected boolean canDrop() {
        // getCallingActivity is non-null only when the gallery was started for a result, so a
        // plain start, or one with "show", leaves 删除 hidden.
        return getCallingActivity() != null && !getIntent().getBooleanExtra("show", false);
    }

    private void dropCurrent() {
        // Removes the shown page from the same list the adapter reads.
        paths.remove(pager.getCurrentItem());
        dropped = true;
        // Dropping the last image closes the gallery at once, and the result is an empty
        // selection.
        if (paths.isEmpty()) {
            onBackPressed();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        // The title is read after the rebuild. Dropping the second of three leaves the pager on
        // index 1, now the former third image, shown as 2/2.
        showPosition();
    }

    private void showPosition() {
        // An empty list gives a blank title rather than "1/0".
        title.setText(paths.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + paths.size());
    }

    @Override
    public void onBackPressed() {
        if (dropped) {
            // The caller's selection is replaced by what is left, in order. With no drop it is
            // left alone and no result is set here.
            ImageSelect.mSelectedImage.clear();
            ImageSelect.mSelectedImage.addAll(paths);
            // Set before super.onBackPressed finishes the activity, so the result goes back with
            // it.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide ties the load to this activity's lifecycle.
            Glide.with(GalleryActivity.this).load(paths.get(position)).into(image);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // After a drop every page is built again from the shorter list.
            return POSITION_NONE;
        }
    }
}
