package com.tools.weather.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tools.weather.api.model.TimeZoneModel;
import com.tools.weather.base.utils.TimeUtils;

/**
 * The sun's or the moon's path over a day: a half circle from its rise (left) to its set (right),
 * the body where it stands now, and the two times under the ends.
 */
public class SunMoonRiseSetView extends View {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float bodyRadius;
    private String riseText = "";
    private String setText = "";
    /** Where the body stands now, 0 at its rise to 1 at its set. */
    private float progress;
    /** The part of the path drawn so far by startAnim. */
    private float shown;
    private ValueAnimator animator;

    public SunMoonRiseSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        bodyRadius = 6 * density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(density);
        arcPaint.setColor(0x80FFFFFF);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * type 0 is the sun, 1 the moon; rise and set are epoch millis, shown in the place's time zone.
     * A set before the rise is on the next day.
     */
    public void setTimeInformation(int type, long rise, long set, TimeZoneModel timeZone) {
        bodyPaint.setColor(type == 1 ? 0xFFE0E0E0 : 0xFFFFC107);
        riseText = TimeUtils.formatTime(rise, timeZone);
        setText = TimeUtils.formatTime(set, timeZone);
        setContentDescription(riseText + " – " + setText);
        if (set < rise) {
            set += DAY;
        }
        long now = System.currentTimeMillis();
        progress = set > rise ? Math.max(0f, Math.min(1f, (now - rise) / (float) (set - rise))) : 0f;
        shown = progress;
        invalidate();
    }

    /** Moves the body along its path from the rise to where it stands now. */
    public void startAnim() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, progress);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            shown = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = textPaint.getTextSize();
        float halfText = Math.max(textPaint.measureText(riseText), textPaint.measureText(setText)) / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() - 1.5f * textSize;
        // the times stand centred under the ends of the path, inside the view
        float r = Math.min(cx - Math.max(halfText, bodyRadius), cy - bodyRadius);
        if (r <= 0) {
            return;
        }
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, 180, 180, false, arcPaint);
        double angle = Math.PI * (1 - shown);
        canvas.drawCircle(cx + r * (float) Math.cos(angle), cy - r * (float) Math.sin(angle), bodyRadius, bodyPaint);
        float textY = getHeight() - 0.3f * textSize;
        canvas.drawText(riseText, cx - r, textY, textPaint);
        canvas.drawText(setText, cx + r, textY, textPaint);
    }
}
