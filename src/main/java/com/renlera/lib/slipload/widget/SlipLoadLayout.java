package com.renlera.lib.slipload.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh and load-more around the one list (a RecyclerView, or a ListView/GridView) that
 * it holds in its layout.
 * <p>
 * Refresh: a downward drag that starts while the list is at its top pulls the list down by half
 * the drag distance under a "下拉刷新" header; released with the list pulled at least the header
 * height (50 dp, so a drag of 100 dp), the header shows "正在刷新" and onRefreshing() is called.
 * <p>
 * Load more: when the user's scroll moves the list (a RecyclerView toward its end) with its last
 * row on screen (a layout moves nothing, so a short list that fits on the screen loads no more)
 * while load-more is on (setLoadingMore(true)), the end is not marked (setNoMoreData(true)) and
 * no refresh or load is running, a "正在加载" footer shows and onLoadingMore() is called (posted,
 * so it runs on the next turn of the main looper).
 * <p>
 * onLoadingComplete ends the running refresh or load either way; while the end is marked, the
 * footer shows "没有更多了" whenever the last row is on screen.
 */
public class SlipLoadLayout extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_LOADING = 3;

    private final int headerHeight;
    private final int touchSlop;
    private TextView header;
    private TextView footer;
    private View listView;

    private int state = STATE_IDLE;
    private boolean loadingMore;
    private boolean noMoreData;
    private float downY;
    private boolean listScrolling;
    private OnRefreshListener onRefreshListener;

    private final Runnable loadMore = new Runnable() {
        @Override
        public void run() {
            if (onRefreshListener != null) {
                onRefreshListener.onLoadingMore();
            }
        }
    };

    public SlipLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = findList(this);
        header = newBar(Gravity.TOP);
        footer = newBar(Gravity.BOTTOM);
        if (listView instanceof RecyclerView) {
            ((RecyclerView) listView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    onListScrolled(dy > 0);
                }
            });
        } else if (listView instanceof AbsListView) {
            ((AbsListView) listView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    listScrolling = scrollState != SCROLL_STATE_IDLE;
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    onListScrolled(listScrolling);
                }
            });
        }
    }

    private static View findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView || child instanceof AbsListView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private TextView newBar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextSize(13);
        bar.setTextColor(Color.GRAY);
        bar.setBackgroundColor(Color.parseColor("#F2F2F2"));
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, gravity));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /** true lets the end of the list call onLoadingMore. */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /** true marks the last page as loaded, so the end of the list loads no more until it is set false. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
    }

    /** Ends the running refresh or load; success tells how it went (the layout looks the same either way). */
    public void onLoadingComplete(boolean success) {
        if (state == STATE_REFRESHING || state == STATE_LOADING) {
            state = STATE_IDLE;
            removeCallbacks(loadMore);
            setPullOffset(0);
        }
        updateFooter();
    }

    /** moved: a scroll of the user's moved the list; a layout reports a scroll too, with no move. */
    private void onListScrolled(boolean moved) {
        if (moved && state == STATE_IDLE && loadingMore && !noMoreData && isListAtEnd()) {
            state = STATE_LOADING;
            footer.setText("正在加载");
            footer.setVisibility(VISIBLE);
            post(loadMore);
        } else {
            updateFooter();
        }
    }

    private void updateFooter() {
        if (state == STATE_LOADING) {
            return;
        }
        if (noMoreData && isListAtEnd()) {
            footer.setText("没有更多了");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    /** True when the list has rows and its last row is on screen. */
    private boolean isListAtEnd() {
        if (listView instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) listView;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() == 0) {
                return false;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1;
            }
            return !recyclerView.canScrollVertically(1);
        }
        if (listView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) listView;
            int count = absListView.getCount();
            return count > 0 && absListView.getLastVisiblePosition() == count - 1;
        }
        return false;
    }

    private boolean canListScrollUp() {
        return listView != null && listView.canScrollVertically(-1);
    }

    private boolean startsPull(float y) {
        return y - downY > touchSlop && !canListScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (state == STATE_PULLING) {
                    state = STATE_IDLE;
                    setPullOffset(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE && startsPull(event.getY())) {
                    state = STATE_PULLING;
                }
                break;
        }
        return state == STATE_PULLING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE && startsPull(event.getY())) {
                    state = STATE_PULLING;
                }
                if (state == STATE_PULLING) {
                    setPullOffset(Math.max(0, (event.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (state == STATE_PULLING) {
                    if ((event.getY() - downY) / 2 >= headerHeight) {
                        startRefresh();
                    } else {
                        state = STATE_IDLE;
                        setPullOffset(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULLING) {
                    state = STATE_IDLE;
                    setPullOffset(0);
                }
                return true;
        }
        return true;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        setPullOffset(headerHeight);
        header.setText("正在刷新");
        footer.setVisibility(GONE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefreshing();
        }
    }

    /** Moves the list down by offset px and shows the header in the gap. */
    private void setPullOffset(float offset) {
        offset = Math.min(offset, headerHeight * 2);
        if (listView != null) {
            listView.setTranslationY(offset);
        }
        if (offset > 0) {
            if (state == STATE_PULLING) {
                header.setText("下拉刷新");
            }
            header.setTranslationY(offset - headerHeight);
            header.setVisibility(VISIBLE);
        } else {
            header.setVisibility(GONE);
        }
    }

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }
}
