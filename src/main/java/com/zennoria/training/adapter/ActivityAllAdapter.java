/*
 * Binds each ActListBean to a list row: its image is loaded through App.setImage, then the title
 * and read-count text views are filled. The layout id passed to the constructor must contain
 * iv_pic, tv_title and tv_read_number.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.views.RoundImageView;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.ActListBean;

import java.util.List;

public class ActivityAllAdapter extends BaseQuickAdapter<ActListBean, BaseViewHolder> {

    public ActivityAllAdapter(int layoutResId, @Nullable List<ActListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActListBean item) {
        // The cast requires iv_pic in the layout to be a RoundImageView; any other view class
        // throws ClassCastException.
        App.setImage(mContext, item.getImg(), (RoundImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_read_number, item.getClicks());
    }
}
