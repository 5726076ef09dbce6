/*
 * Binds browse-history rows for a BaseQuickAdapter list, writing each item's course name and date
 * into the row layout passed to the constructor.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.bean.BrowseListBean;

import java.util.List;

/**
 * 浏览页面
 */
public class HomeBrowseAdapter extends BaseQuickAdapter<BrowseListBean, BaseViewHolder> {

    public HomeBrowseAdapter(int layoutResId, @Nullable List<BrowseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseListBean item) {
        // That layout must contain tv_title and tv_time, since both are looked up by id on every
        // bind.
        helper.setText(R.id.tv_title, item.getCourse_name())
                .setText(R.id.tv_time, item.getDate());
    }
}
