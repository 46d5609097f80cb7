/*
 * Sets up the toolbar and a VideoView with a MediaController in initView and starts playback at
 * once. onDestroy stops the playback.
 */
package com.renlera.czx.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.renlera.czx.R;
import com.renlera.czx.base.BaseActivity;
import com.renlera.czx.comm.ServerAddress;

/**
 * Plays the video at "url" (a local file, or its address once uploaded) with the usual controls.
 */
public class BeginVideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void setLayoutView(Bundle savedInstanceState) {
        super.setLayoutView(savedInstanceState);
        setContentView(R.layout.activity_beginvideo);
    }

    @Override
    protected void initView() {
        super.initView();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        ((TextView) findViewById(R.id.title)).setText("视频");

        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // The "url" extra goes through ServerAddress.rewrite, the same rewrite MyApplication gives
        // Volley's HurlStack, so video addresses follow the same server setting as network
        // requests.
        videoView.setVideoPath(ServerAddress.rewrite(getIntent().getStringExtra("url")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the player when the screen is destroyed, so playback does not go on after the
        // activity is gone.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
