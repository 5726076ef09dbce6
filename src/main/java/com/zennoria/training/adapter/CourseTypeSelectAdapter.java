/*
 * A single-choice list of course type labels: the row whose layout position equals selectPosition
 * is checked and every other row is unchecked. Label clicks go to the child-click listener, and a
 * new position only shows once the caller refreshes the adapter.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;

import java.util.List;

public class CourseTypeSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first label starts checked.
     */
    private int selectPosition = 0;

    public CourseTypeSelectAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.rb_text, item);
        if (selectPosition == helper.getLayoutPosition()) {
            helper.setChecked(R.id.rb_text, true);
        } else {
            helper.setChecked(R.id.rb_text, false);
        }
        helper.addOnClickListener(R.id.rb_text);
    }
}
