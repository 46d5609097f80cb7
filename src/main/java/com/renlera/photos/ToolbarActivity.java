package com.renlera.photos;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.renlera.czx.R;

/**
 * The photo library's screens: a layout with a toolbar (id toolbar) whose up arrow goes back.
 */
abstract class ToolbarActivity extends AppCompatActivity {

    protected void setToolbarContent(int layoutId) {
        setContentView(layoutId);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
