/*
 * Binds the course rows of the to-study, studying and finished tabs through one adapter whose
 * learningStatus field picks the style for every row at once. Status 0 and 1 show the course type,
 * a remaining-days countdown and a clickable action button; any other value shows the finish date
 * and the more view instead.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.LearningListBean;

import java.util.List;

/**
 * 待学习、学习中、已完成
 */
public class LearningWaitingAdapter extends BaseQuickAdapter<LearningListBean, BaseViewHolder> {

    //0待学习、1学习中、2已完成
    private int learningStatus = 0;

    public LearningWaitingAdapter(int layoutResId, @Nullable List<LearningListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearningListBean item) {
        App.setImage(mContext, item.getImg(), helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getName());//是否需要考试 0 不需要 1需要
        // The exam marker is shown only when need_exam is 1.
        helper.setGone(R.id.iv_need_exam, item.getNeed_exam()==1);
        switch (learningStatus) {
            case 0:
                // The remaining days are wrapped in HTML so the number renders bold and orange
                // inside the surrounding text.
                helper.setText(R.id.tv_type, item.getCourse_type_val())
                        .setText(R.id.tv_learning, "开始学习")
                        .setText(R.id.tv_day_number, Html.fromHtml("剩余<strong><font color='#FD9C3B'>" + DateUtils.getRemainingDaysTime(item.getLast_date()) + "</font></strong>天"));
                helper.setBackgroundRes(R.id.tv_learning, R.drawable.bg_round_green_009c86_3);
                helper.setGone(R.id.tv_learning, true).setGone(R.id.tv_more, false);
                // Registering tv_learning as a child click lets the host's item-child-click
                // listener receive taps on the button; the finished branch registers nothing.
                helper.addOnClickListener(R.id.tv_learning);
                break;
            case 1:
                helper.setText(R.id.tv_type, item.getCourse_type_val())
                        .setText(R.id.tv_learning, "继续学习")
                        .setText(R.id.tv_day_number, Html.fromHtml("剩余<strong><font color='#FD9C3B'>" + DateUtils.getRemainingDaysTime(item.getLast_date()) + "</font></strong>天"));
                helper.setBackgroundRes(R.id.tv_learning, R.drawable.bg_round_color_primary_3);
                helper.setGone(R.id.tv_learning, true).setGone(R.id.tv_more, false);
                helper.addOnClickListener(R.id.tv_learning);
                break;
            // Any status other than 0 or 1 lands here, not only 2.
            default:
                helper.setText(R.id.tv_type, "完成时间")
                        .setText(R.id.tv_day_number, item.getFinish_date());
                helper.setGone(R.id.tv_learning, false).setGone(R.id.tv_more, true);
                break;
        }
    }

    /**
     * Takes effect only for rows bound afterwards, so callers need to set it before the data is
     * shown or refresh the adapter after changing it.
     */
    public void setLearningStatus(int learningStatus) {
        this.learningStatus = learningStatus;
    }
}
