/*
 * Binds course evaluation rows: the reviewer's head photo via App.setHeaderImage, then name,
 * comment text and date, and finally the star count of a custom RatingBar taken from the item's
 * score.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.views.RatingBar;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.EvaluationListBean;

import java.util.List;

public class CourseEvaluationAdapter extends BaseQuickAdapter<EvaluationListBean, BaseViewHolder> {

    public CourseEvaluationAdapter(int layoutResId, @Nullable List<EvaluationListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationListBean item) {
        App.setHeaderImage(mContext, item.getHead_photo(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getRealname())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getDate());

        // getView is generic, so the type is checked at this assignment; if rating_bar in the
        // layout is not this RatingBar class, a ClassCastException is thrown.
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setStar(item.getScore());
    }
}
