/*
 * Draws five stars in a row, filling the first rating of them, and lets a touch set the rating
 * from the finger's x position unless isIndicator is set in the layout. Each star is a square the
 * height of the view, separated by a 4dp gap. Measuring, drawing and touch mapping all use the
 * same step of height plus gap. The rating starts at five and is stored as a whole number.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述：五星评分。点击选星；布局中 android:isIndicator="true" 时只显示
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final boolean indicator;
    private final float gap;
    private int rating = COUNT;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read straight from the Android namespace, so attrs must not be null.
        indicator = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "isIndicator", false);
        gap = 4 * getResources().getDisplayMetrics().density;
    }

    public void setStar(float star) {
        // Rounds to the nearest whole star: 3.5 gives 4 and 3.4 gives 3. Values outside 0 to 5 are
        // stored as given and draw as all stars or no stars filled.
        rating = Math.round(star);
        invalidate();
    }

    public int getRatingCount() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Star size defaults to 16dp and follows an exact height. Width is five stars plus four
        // gaps; e.g. size 48px and gap 12px give 288px.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
            size = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSize((int) (size * COUNT + gap * (COUNT - 1)), widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In indicator mode, touches go to the default View handling, so the rating cannot change.
        if (indicator)
            return super.onTouchEvent(event);
        if (event.getAction() != MotionEvent.ACTION_CANCEL)
            setStar((int) (event.getX() / (getHeight() + gap)) + 1);
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < COUNT; i++) {
            // Stars with an index below rating take the fill color; the rest take the empty color.
            paint.setColor(i < rating ? 0xFFFD9C3B : 0xFFDCDCDC);
            makeStar(i * (size + gap), size);
            canvas.drawPath(star, paint);
        }
    }

    private void makeStar(float left, float size) {
        star.reset();
        // An inner radius of 0.4 times the outer one sets how deep the notches between the points
        // are.
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points alternate between outer tip and inner notch, 36 degrees apart, starting
            // straight up at -90 degrees.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0)
                star.moveTo(x, y);
            else
                star.lineTo(x, y);
        }
        star.close();
    }
}
