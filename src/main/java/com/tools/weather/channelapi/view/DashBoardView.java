package com.tools.weather.channelapi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tools.weather.channelapi.util.WeatherFormatter;

/**
 * A gauge: an open ring of showAngle degrees, open at the bottom, filled clockwise to the
 * board's percent in the colour of its score's level.
 */
public class DashBoardView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float showAngle = 360;
    private float percent;
    private int color;
    /** The part of the fill drawn, 1 unless showWithAnim is running. */
    private float shown = 1;
    private boolean animated;

    public DashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        setStrokeWidth(4);
        setLevel(0);
    }

    public void setShowAngle(float showAngle) {
        this.showAngle = showAngle;
        invalidate();
    }

    /** The ring's width, in dp. */
    public void setStrokeWidth(float dp) {
        paint.setStrokeWidth(dp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** The filled part, 0 to 1. */
    public void setBoardPercent(float percent) {
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    /** Colours the fill by the running score's level. */
    public void setLevel(int score) {
        color = getResources().getColor(WeatherFormatter.getScoreBackground(score));
        invalidate();
    }

    /** True until the fill has been animated once. */
    public boolean isNeedShow() {
        return !animated;
    }

    /** Fills the ring from empty to the percent. */
    public void showWithAnim() {
        animated = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(800);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = 90 + (360 - showAngle) / 2;
        paint.setColor(0x40FFFFFF);
        canvas.drawArc(oval, start, showAngle, false, paint);
        paint.setColor(color);
        canvas.drawArc(oval, start, showAngle * percent * shown, false, paint);
    }
}
