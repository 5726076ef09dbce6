// Stand-in for MagicIndicator, written for this app: only the members it calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the bottom that slides
 * between the titles with the pager scroll.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** Line of the width given by setLineWidth; any other mode makes it as wide as the title's text. */
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors;
    private List<View> titles;
    private int position;
    private float positionOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void onPageScrolled(List<View> titles, int position, float positionOffset) {
        this.titles = titles;
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || position >= titles.size()) {
            return;
        }
        View from = titles.get(position);
        View to = titles.get(Math.min(position + 1, titles.size() - 1));
        float fromCenter = (from.getLeft() + from.getRight()) / 2f;
        float center = fromCenter + ((to.getLeft() + to.getRight()) / 2f - fromCenter) * positionOffset;
        float width = width(from) + (width(to) - width(from)) * positionOffset;
        rect.set(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight());
        // Only the colour of the page on the left is used here. MagicIndicator's
        // LinePagerIndicator instead blends from that colour toward the next page's colour by
        // positionOffset.
        paint.setColor(colors.get(position % colors.size()));
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    private float width(View title) {
        // Every mode except MODE_EXACTLY takes the text width here. So mode 0 does not stretch the
        // line to the title's edges, as MagicIndicator's MODE_MATCH_EDGE does.
        return mode == MODE_EXACTLY ? lineWidth : contentWidth(title);
    }

    private static float contentWidth(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            return textView.getPaint().measureText(textView.getText().toString());
        }
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            return contentWidth(((ViewGroup) view).getChildAt(0));
        }
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }
}
