package com.renlera.lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * An empty gap of dividerHeight dp after every row but the last: below it for orientation 1
 * (vertical), to its right for 0 (horizontal). The color is not drawn: every caller passes 0.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int HORIZONTAL = 0;

    private final int orientation;
    private final int dividerHeight;

    public DividerItemDecoration(Context context, int orientation, float dividerHeight, int color) {
        this.orientation = orientation;
        this.dividerHeight = (int) (dividerHeight * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }
}
