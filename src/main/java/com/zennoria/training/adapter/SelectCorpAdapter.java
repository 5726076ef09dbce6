/*
 * Binds the company chooser, drawing the row whose layout position equals selectPosition with
 * white text on a blue background and every other row grey.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.bean.AuthBean;

import java.util.List;

/**
 * 选择服务的企业
 */
public class SelectCorpAdapter extends BaseQuickAdapter<AuthBean.CorpListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until a caller changes it.
     */
    private int selectPosition;

    public SelectCorpAdapter(int layoutResId, @Nullable List<AuthBean.CorpListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthBean.CorpListBean item) {
        helper.setText(R.id.tv_name, item.getCorp_name())
        ;
        // Compared against the layout position, so selectPosition has to use the same numbering.
        if (selectPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_round_blue_3468ce_2);
        } else {
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.gray_595959));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_round_gray_f3f3f3_2);
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the index; rows change appearance only when rebound, so a caller needs to notify
     * the adapter after changing the selection.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
