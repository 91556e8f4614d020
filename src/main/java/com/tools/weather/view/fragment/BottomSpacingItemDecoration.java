/*
 * Adds bottom spacing below the last adapter item of a RecyclerView. Every other item keeps a zero
 * offset.
 */
package com.tools.weather.view.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * The offset in pixels for the outRect, set once in the constructor.
   */
  private int bottomSpacing;

  public BottomSpacingItemDecoration(int bottomSpacing) {
    this.bottomSpacing = bottomSpacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    int itemPosition = parent.getChildAdapterPosition(view);
    // The adapter position is compared with the last index. For example, with 5 items only
    // position 4 gets bottomSpacing.
    if (itemPosition == parent.getAdapter().getItemCount() - 1) {
      outRect.bottom = bottomSpacing;
    }
  }
}
