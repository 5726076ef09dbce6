/*
 * Builds a bottom sheet of tappable text rows inside a dialog. Each showSelectDialog call rebuilds
 * the rows from the given labels and listeners, then shows the dialog anchored to the bottom at
 * full width. The single LinearLayout is created once and reused across calls.
 */
package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.mclibrary.utils.currency.Utils;

/**
 * 描述：底部弹出的选择框
 */
public class SelectorDialog extends Dialog {

    private final LinearLayout content;

    public SelectorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    /**
     * @param count     选项个数
     * @param labels    每项文字
     * @param listeners 每项点击事件
     */
    public void showSelectDialog(int count, String[] labels, View.OnClickListener[] listeners) {
        // Clearing first lets the same dialog be reused with a different set of options. count
        // must not exceed either array's length, or indexing throws
        // ArrayIndexOutOfBoundsException.
        content.removeAllViews();
        for (int i = 0; i < count; i++) {
            // A 1px divider goes only between rows, so three options give two dividers.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(0xFFE8E8E8);
                content.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            TextView item = new TextView(getContext());
            item.setText(labels[i]);
            item.setTextSize(16);
            item.setTextColor(0xFF393939);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(listeners[i]);
            // Each row is 50dp high, converted to pixels for the current density.
            content.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2Px(getContext(), 50));
        }
        // The window background, gravity and size are set after show() on every call. A row's
        // click listener does not dismiss the dialog unless the caller's listener does so.
        show();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
