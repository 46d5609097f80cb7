package com.renlera.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The placeholder laid over a list: state 1 shows a spinner (the state it starts in), 2 shows
 * "暂无数据", 4 shows "加载失败，点击重试", and 3 (content loaded) hides the whole view so the list
 * behind it shows. It takes no touches, so a pull on it reaches the list's SlipLoadLayout.
 */
public class LoadingView extends FrameLayout {

    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_CONTENT = 3;
    private static final int STATE_ERROR = 4;

    private ProgressBar progressBar;
    private TextView emptyText;
    private TextView errorText;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyText = newText(context, "暂无数据");
        errorText = newText(context, "加载失败，点击重试");
        setLoadingState(STATE_LOADING);
    }

    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    public void setLoadingState(int state) {
        setVisibility(state == STATE_CONTENT ? GONE : VISIBLE);
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        emptyText.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        errorText.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }
}
