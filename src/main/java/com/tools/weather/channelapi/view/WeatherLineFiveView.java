/*
 * Draws the running-score chart in onDraw from the list given to setData. Each hour gets an equal
 * column across the width, and each score a height between a top and a bottom margin of twice the
 * text size. showWithAnim and onDraw share the shown fraction: the animator raises it from 0 to 1,
 * and each frame draws only that share of the points, so the line grows left to right. The
 * animated flag lets callers use isNeedShow to start that animation once.
 */
package com.tools.weather.channelapi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tools.weather.base.utils.TimeUtils;
import com.tools.weather.channelapi.model.GoRunLocalDataModel;
import com.tools.weather.channelapi.util.WeatherFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart of up to five hours' running scores (0 to 10): a dot in the score's colour with
 * the score above it and the hour under the chart.
 */
public class WeatherLineFiveView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Starts as an empty list so that isNeedShow and onDraw work before setData. setData keeps the
     * caller's list itself.
     */
    private List<GoRunLocalDataModel> data = new ArrayList<>();
    /** The part of the line drawn, 1 unless showWithAnim is running. */
    private float shown = 1;
    /**
     * Set only by showWithAnim and never cleared, so isNeedShow stays false after the first
     * animation even when new data arrives.
     */
    private boolean animated;

    public WeatherLineFiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(0xB3FFFFFF);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<GoRunLocalDataModel> data) {
        this.data = data;
        invalidate();
    }

    /** True once there is data that has not been animated yet. */
    public boolean isNeedShow() {
        return !animated && !data.isEmpty();
    }

    /** Draws the line from left to right. */
    public void showWithAnim() {
        animated = true;
        // Runs 800 ms from 0 to 1; each update stores the value in shown and redraws.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(800);
        animator.addUpdateListener(a -> {
            shown = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = data.size();
        float text = textPaint.getTextSize();
        float top = 2 * text;
        float bottom = getHeight() - 2 * text;
        // Math.max keeps the division defined for an empty list; drawn is then 0 and nothing is
        // drawn.
        float step = getWidth() / (float) Math.max(1, n);
        // Points drawn so far: with 5 points and shown 0.5, Math.round(2.5) gives 3, so the first
        // three dots and two segments appear; at shown 1 all five are drawn.
        int drawn = Math.round(shown * n);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < drawn; i++) {
            GoRunLocalDataModel point = data.get(i);
            // Centre of column i: with a width of 500 and 5 points, step is 100, so x runs 50,
            // 150, ... 450.
            float x = step * (i + 0.5f);
            // Score 10 maps to top and score 0 to bottom; a score of 5 lands halfway between them.
            float y = bottom - (bottom - top) * point.getScore() / 10f;
            // A segment needs the previous point, so the first dot is drawn without one.
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            dotPaint.setColor(getResources().getColor(WeatherFormatter.getScoreBackground(point.getScore())));
            canvas.drawCircle(x, y, 4 * density, dotPaint);
            // The score sits one text height above the dot, and the hour half a text height above
            // the bottom edge.
            canvas.drawText(String.valueOf(point.getScore()), x, y - text, textPaint);
            canvas.drawText(TimeUtils.formatTime(point.getTimestamp(), point.getTimeZoneModel()), x,
                    getHeight() - text / 2, textPaint);
            lastX = x;
            lastY = y;
        }
    }
}
