/*
 * Binds leaderboard rows: an avatar, a name, one value picked from score, online time or pass
 * rate, and a rank marker. The row at layout position 0 is always drawn on a yellow background
 * with its place as text; every other row gets a white background, and places "1" to "3" swap the
 * text for a medal image while other places show as text. Each branch sets the background and the
 * visibility of all three rank views, so recycled rows keep none of the previous row's marker
 * state.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.RankingListBean;

import java.util.List;

/**
 * 排行榜
 */
public class RankingAdapter extends BaseQuickAdapter<RankingListBean.RowsBean, BaseViewHolder> {

    public RankingAdapter(int layoutResId, @Nullable List<RankingListBean.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingListBean.RowsBean item) {
        App.setHeaderImage(mContext, item.getHead_photo(), helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getName());
        // All three values write to the same field; the last non-empty one wins. The order of
        // priority is pass_rate, then online_length, then score; with all empty the field is emptied.
        helper.setText(R.id.tv_score, "");
        if (!TextUtils.isEmpty(item.getScore())) helper.setText(R.id.tv_score, item.getScore());
        if (!TextUtils.isEmpty(item.getOnline_length())) helper.setText(R.id.tv_score, item.getOnline_length());
        if (!TextUtils.isEmpty(item.getPass_rate())) helper.setText(R.id.tv_score, item.getPass_rate());
        // Position is checked before place, so a first row whose place is "1" still shows text
        // rather than the medal.
        if (helper.getLayoutPosition() == 0) {
            helper.setBackgroundRes(R.id.ll_content, R.color.yellow_FFE9CA);
            helper.setGone(R.id.iv_ranking, false);
            helper.setGone(R.id.tv_ranking, true);
            helper.setGone(R.id.tv_ranking_info, true);
            helper.setText(R.id.tv_ranking, item.getPlace());
        } else {
            // getPlace must be non-null for these rows, since switching on a null String throws
            // NullPointerException.
            switch (item.getPlace()) {
                case "1":
                    helper.setBackgroundRes(R.id.ll_content, R.color.white);
                    helper.setGone(R.id.iv_ranking, true);
                    helper.setGone(R.id.tv_ranking, false);
                    helper.setGone(R.id.tv_ranking_info, false);
                    helper.setImageResource(R.id.iv_ranking, R.drawable.icon_029);
                    break;
                case "2":
                    helper.setBackgroundRes(R.id.ll_content, R.color.white);
                    helper.setGone(R.id.iv_ranking, true);
                    helper.setGone(R.id.tv_ranking, false);
                    helper.setGone(R.id.tv_ranking_info, false);
                    helper.setImageResource(R.id.iv_ranking, R.drawable.icon_030);
                    break;
                case "3":
                    helper.setBackgroundRes(R.id.ll_content, R.color.white);
                    helper.setGone(R.id.iv_ranking, true);
                    helper.setGone(R.id.tv_ranking, false);
                    helper.setGone(R.id.tv_ranking_info, false);
                    helper.setImageResource(R.id.iv_ranking, R.drawable.icon_031);
                    break;
                // Any place outside "1" to "3", such as "4" or "12", is shown as plain text.
                default:
                    helper.setBackgroundRes(R.id.ll_content, R.color.white);
                    helper.setGone(R.id.iv_ranking, false);
                    helper.setGone(R.id.tv_ranking, true);
                    helper.setGone(R.id.tv_ranking_info, true);
                    helper.setText(R.id.tv_ranking, item.getPlace());
                    break;
            }
        }
    }
}
