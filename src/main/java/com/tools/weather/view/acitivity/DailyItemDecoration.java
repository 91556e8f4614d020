package com.tools.weather.view.acitivity;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Side margins for the rows of the daily list; the rows draw their own dividers.
 */
class DailyItemDecoration extends RecyclerView.ItemDecoration {
    private final int margin;

    DailyItemDecoration(Context context) {
        margin = Math.round(12 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = margin;
        outRect.right = margin;
    }
}
