/*
 * Placeholder view built in code: a vertical, centered column with an image above grey text, where
 * a tap anywhere on it is forwarded to an optional listener. The image and text are supplied later
 * through setEmptyPic and setEmptyText.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 描述：空数据视图（图片+文字），点击回调
 */
public class EmptyView extends LinearLayout {

    private final ImageView ivPic;
    private final TextView tvText;
    private OnEmptyViewClickListener listener;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ivPic = new ImageView(context);
        tvText = new TextView(context);
        tvText.setTextColor(0xFF959595);
        tvText.setGravity(Gravity.CENTER);
        addView(ivPic);
        addView(tvText);
        // The click handler reads the listener field at tap time, so setListener can be called at
        // any point, and a null listener simply ignores taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick();
            }
        });
    }

    public void setEmptyPic(int drawableRes) {
        ivPic.setImageResource(drawableRes);
    }

    public void setEmptyText(String text) {
        tvText.setText(text);
    }

    public void setListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmptyViewClickListener {
        void onClick();
    }
}
