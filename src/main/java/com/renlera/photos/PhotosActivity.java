/*
 * Loads the media file paths once in onCreate and then feeds a four-column grid from that list.
 * The adapter and the tap handler both index the same paths list by position, so grid position N
 * is paths index N. After loading, taps change only the chosen list, and the done label and the
 * checkboxes are redrawn from it. Subclasses change what is listed and the two texts by overriding
 * mediaUri, titleText and emptyText, which onCreate calls while it builds the screen.
 */
package com.renlera.photos;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renlera.czx.R;
import com.renlera.photos.util.ImageSelect;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks images from those on the device, newest first. With "single" true a tap returns that one
 * image under "photo"; otherwise the picker opens with ImageSelect.mSelectedImage already chosen,
 * taps choose and unchoose, and 完成 puts the whole choice back into ImageSelect.mSelectedImage
 * and returns RESULT_OK with nothing in the Intent. Back returns RESULT_CANCELED and leaves the
 * shared selection as it was.
 */
public class PhotosActivity extends ToolbarActivity {

    private static final int COLUMNS = 4;

    private boolean single;
    /** the files on the device, newest first */
    private final ArrayList<String> paths = new ArrayList<>();
    /** the chosen files in the order they were chosen, starting with the caller's selection */
    private final ArrayList<String> chosen = new ArrayList<>();
    private TextView done;
    private PhotosAdapter adapter;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarContent(R.layout.activity_photos);
        ((TextView) findViewById(R.id.title)).setText(titleText());
        ((TextView) findViewById(R.id.photos_empty)).setText(emptyText());

        // Read before the adapter exists, because getView uses it to hide the checkboxes.
        single = getIntent().getBooleanExtra("single", false);
        done = findViewById(R.id.photos_done);
        if (single) {
            done.setVisibility(View.GONE);
        } else {
            // Taps edit this copy only, which is why the shared list is untouched unless 完成 is
            // pressed.
            chosen.addAll(ImageSelect.mSelectedImage);
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears and refills the shared list in place instead of assigning a new one,
                    // so any code holding that list object sees the new choice.
                    ImageSelect.mSelectedImage.clear();
                    ImageSelect.mSelectedImage.addAll(chosen);
                    setResult(RESULT_OK);
                    finish();
                }
            });
            // Called at once so a seeded selection shows its count on open: two seeded images show
            // photos_done_count with 2.
            showChosenCount();
        }

        // Each cell is a square a quarter of the screen width: 1080 pixels wide gives 270 by 270,
        // and integer division drops any remainder.
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        // Filled before the adapter is attached so the first layout has every row; if nothing is
        // found, the grid shows photos_empty.
        loadPaths();
        GridView grid = findViewById(R.id.photos_grid);
        grid.setNumColumns(COLUMNS);
        grid.setEmptyView(findViewById(R.id.photos_empty));
        adapter = new PhotosAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (single) {
                    setResult(RESULT_OK, new Intent().putExtra("photo", path));
                    finish();
                    return;
                }
                // A second tap on a chosen path removes it, so taps never add a path twice, and a
                // new choice goes to the end so the order of choosing is kept.
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else {
                    chosen.add(path);
                }
                showChosenCount();
                // Rebinds the visible cells so each checkbox follows chosen.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** The media store table the picker lists. */
    protected Uri mediaUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    protected String titleText() {
        return getString(R.string.photos_title);
    }

    protected String emptyText() {
        return getString(R.string.photos_empty);
    }

    private void loadPaths() {
        // Asks only for the file path column, newest modified first, with no filter, so every row
        // of the table is read.
        Cursor cursor = getContentResolver().query(mediaUri(), new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        // query may return null, and the grid then stays empty.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // The media store can still list a file that has been deleted.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } finally {
            // In finally so an exception while reading still closes the cursor.
            cursor.close();
        }
    }

    private void showChosenCount() {
        done.setText(chosen.isEmpty() ? getString(R.string.photos_done)
                : getString(R.string.photos_done_count, chosen.size()));
    }

    private class PhotosAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public String getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions work as ids because paths does not change after loading.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already has its size and is only rebound below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_photos, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            }
            ImageView photo = convertView.findViewById(R.id.photo_src);
            CheckBox check = convertView.findViewById(R.id.photo_check);
            String path = paths.get(position);
            Glide.with(PhotosActivity.this)
                    .load(path)
                    .apply(new RequestOptions().centerCrop().override(cellSize, cellSize))
                    .into(photo);
            check.setVisibility(single ? View.GONE : View.VISIBLE);
            // Set on every bind, because a recycled cell still carries the previous row's check
            // state.
            check.setChecked(chosen.contains(path));
            return convertView;
        }
    }
}
