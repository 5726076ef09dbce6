/*
 * A LinearLayout that adds no behavior. Its only constructor takes (Context, AttributeSet), so it
 * can be inflated from XML but cannot be built from a Context alone.
 */
package com.pridatec.mclibrary.views.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 描述：形状背景的LinearLayout（背景用 android:background 的 shape）
 */
public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
