/*
 * Draws a pill-shaped track and, on top of it, a fill whose width is the view width times percent.
 * setPercent stores the value and redraws.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述：圆角横向进度条
 */
public class CustomProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private double percent;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param percent 0到1
     */
    public void setPercent(double percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives fully round ends. With a 200px-wide view and percent
        // 0.3, the fill rect ends at 60px.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFE5E5E5);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Reusing rect keeps left, top and bottom. A percent outside 0 to 1 is drawn as given, not
        // clamped.
        rect.right = (float) (getWidth() * percent);
        paint.setColor(0xFF009C86);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
