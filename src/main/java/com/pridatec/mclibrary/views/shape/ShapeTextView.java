/*
 * A TextView whose setSolidColor changes only the fill of its background. A GradientDrawable
 * background keeps its corners and stroke; any other background is replaced by a new rounded fill.
 */
package com.pridatec.mclibrary.views.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描述：形状背景的TextView。android:background 为 shape 时保留其圆角、边框，只改填充色
 */
public class ShapeTextView extends TextView {

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * color must be a string Color.parseColor accepts, such as "#RRGGBB". A bad string throws
     * after any new background has been installed, leaving that background with no fill color.
     */
    public void setSolidColor(String color) {
        Drawable background = getBackground();
        GradientDrawable shape;
        if (background instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so recoloring does not reach other
            // views that share the same drawable.
            shape = (GradientDrawable) background.mutate();
        } else {
            shape = new GradientDrawable();
            // 4 dp in pixels: at density 2.0 this gives 8 px corners.
            shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            setBackgroundDrawable(shape);
        }
        shape.setColor(Color.parseColor(color));
    }
}
