package com.tools.games.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Small working replacement for the maker's LockViewPager (not served): a ViewPager whose
 * swiping can be locked. Called members only.
 */
public class LockViewPager extends ViewPager {
    private boolean locked;

    public LockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void lockPage(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !locked && super.onTouchEvent(event);
    }
}
