/*
 * Binds functional course rows: each row loads the course image, shows its title and toggles an
 * update badge.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.CourseListBean;

import java.util.List;

/**
 * 功能课程
 */
public class HomeFuncationalCourseAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {

    public HomeFuncationalCourseAdapter(int layoutResId, @Nullable List<CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        App.setImage(mContext, item.getImage(), helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getTitle());
        // setGone shows the badge only when update_status is exactly 1; any other value, not just
        // 0, hides it, and each rebind of a recycled row sets it afresh.
        helper.setGone(R.id.iv_update,item.getUpdate_status()==1); //0不显示 1显示
    }
}
