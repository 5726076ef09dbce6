/*
 * Binds the hot-course list: each row shows the course image, title, learner count and an optional
 * state label whose background is tinted from a colour string sent with the item. The first five
 * layout positions also get a fixed rank icon, so list order decides the icons, not any field of
 * the item.
 */
package com.zennoria.training.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.CourseListBean;

import java.util.List;

/**
 * 热门课程
 */
public class HomeHotCourseAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {

    public HomeHotCourseAdapter(int layoutResId, @Nullable List<CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        App.setImage(mContext, item.getImage(), helper.getView(R.id.iv_pic));
        // The learner line appends the suffix to the click count, so 120 clicks becomes "120人已学习".
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_people_number, item.getClicks() + "人已学习")
                .setText(R.id.tv_update, item.getState());

        TextView tv_update = helper.getView(R.id.tv_update);
        if (!TextUtils.isEmpty(item.getSta_color())) {
            // Color.parseColor throws IllegalArgumentException for a value it cannot parse, so
            // sta_color must be a valid colour string whenever it is non-empty.
            tv_update.getBackground().setColorFilter(Color.parseColor(item.getSta_color()), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Rows are recycled, so without clearing, a row with no colour would keep the previous
            // item's tint.
            tv_update.getBackground().clearColorFilter();
        }
        helper.setGone(R.id.tv_update, !TextUtils.isEmpty(item.getState()));

        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_sort, R.drawable.icon_072);
                break;
            case 1:
                helper.setImageResource(R.id.iv_sort, R.drawable.icon_073);
                break;
            case 2:
                helper.setImageResource(R.id.iv_sort, R.drawable.icon_074);
                break;
            case 3:
                helper.setImageResource(R.id.iv_sort, R.drawable.icon_075);
                break;
            case 4:
                helper.setImageResource(R.id.iv_sort, R.drawable.icon_076);
                break;
            default:
                // Positions from 5 on clear the icon so a recycled row does not keep one.
                helper.setImageDrawable(R.id.iv_sort, null);
                break;
        }
    }
}
