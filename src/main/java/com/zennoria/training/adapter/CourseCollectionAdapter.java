/*
 * Binds course rows as already collected: every row shows the checkbox checked and labelled 取消
 * without reading a collection flag. It reads getCourse_type_val and getClicks rather than the
 * getters CourseAdapter uses, and forwards checkbox clicks to the child-click listener.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.CourseListBean;

import java.util.List;

public class CourseCollectionAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {

    public CourseCollectionAdapter(int layoutResId, @Nullable List<CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        App.setImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_type, item.getCourse_type_val())
                .setText(R.id.tv_read_number, item.getClicks() + "")
                .setText(R.id.cb_collection, "取消");

        helper.setChecked(R.id.cb_collection, true);
        helper.addOnClickListener(R.id.cb_collection);
    }
}
