/*
 * Binds course list rows: image, name, type text and click count, plus a collection checkbox whose
 * label and checked state follow the item's collection string. Checkbox clicks are forwarded to
 * the adapter's child-click listener, so the owning screen handles the toggle.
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

public class CourseAdapter extends BaseQuickAdapter<CourseListBean, BaseViewHolder> {

    public CourseAdapter(int layoutResId, @Nullable List<CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean item) {
        App.setImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_type, item.getCourse_type())
                .setText(R.id.tv_read_number, item.getClickcount() + "")
                .setText(R.id.cb_collection, "true".equals(item.getCollection()) ? "取消" : "收藏");

        // Only the exact string "true" counts as collected; null or any other value shows an
        // unchecked box labelled 收藏.
        helper.setChecked(R.id.cb_collection, "true".equals(item.getCollection()));
        helper.addOnClickListener(R.id.cb_collection);
    }
}
