/*
 * Draws one cell per question in a results grid: the cell shows the question's sequence number,
 * and its background is tinted with the colour string from the item's status.
 */
package com.zennoria.training.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.bean.ExamDetailsListBean;

import java.util.List;

public class ExamResultesNumberAdapter extends BaseQuickAdapter<ExamDetailsListBean.RowsBean, BaseViewHolder> {

    public ExamResultesNumberAdapter(int layoutResId, @Nullable List<ExamDetailsListBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamDetailsListBean.RowsBean item) {
        helper.setText(R.id.tv, item.getSn());
        // SRC_ATOP keeps the background's shape and alpha and paints the colour over it;
        // Color.parseColor throws IllegalArgumentException on a malformed colour string.
        helper.getView(R.id.tv).getBackground().setColorFilter(Color.parseColor(item.getStatus().getColor()),
                PorterDuff.Mode.SRC_ATOP);
    }
}
