/*
 * Draws an ImageView's content through a clip: a circle by default, or a rounded rectangle after
 * setType(false, radius). Each onDraw rebuilds the path from the current size, clips, lets
 * ImageView draw, then restores the canvas.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述：圆形（默认）或圆角图片
 */
public class RoundImageView extends ImageView {

    /**
     * Reused on every draw rather than allocated in onDraw; reset or overwritten at the start of
     * each pass.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private boolean circle = true;
    private int radius;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isCircle 是否圆形
     * @param radius   圆角（px），非圆形时有效
     */
    public void setType(boolean isCircle, int radius) {
        this.circle = isCircle;
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // Circle mode uses half the shorter side: a 200x120 view gives r = 60 centred at (100,
        // 60), so the left and right edges are cut off. Rounded mode takes radius as set, 0 by
        // default, which leaves square corners.
        float r = circle ? Math.min(getWidth(), getHeight()) / 2f : radius;
        if (circle)
            path.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        else
            path.addRoundRect(rect, r, r, Path.Direction.CW);
        // save/restore limits the clip to ImageView's own drawing. The background is drawn before
        // onDraw, so it stays unclipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
