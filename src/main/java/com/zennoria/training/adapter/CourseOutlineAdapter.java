/*
 * Binds course outline entries: the chapter name, its number followed by a dot, an update badge, a
 * status chip, and an icon chosen by material type. The status chip gives priority to the learned
 * flag, then to read versus unread.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.bean.OutLineBean;

import java.util.List;

public class CourseOutlineAdapter extends BaseQuickAdapter<OutLineBean, BaseViewHolder> {

    public CourseOutlineAdapter(int layoutResId, @Nullable List<OutLineBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutLineBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_number, item.getNumber() + ".");

        // In this adapter library setGone(id, true) makes the view visible, so the update badge
        // appears only when update_status is 1.
        helper.setGone(R.id.tv_update, item.getUpdate_status() == 1);

        // learn == 1 overrides the read flag; a learned item shows the green 已学习 chip whatever its
        // read value.
        if (item.getLearn() == 1) {
            //已学习
            helper.setText(R.id.tv_status, "已学习");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_round_green_009c86_2);
        } else {
            // read 0 means unread and gets the primary-colour chip; any other value means read and
            // gets the grey chip.
            helper.setText(R.id.tv_status, item.getRead() == 0 ? "未读" : "已读");
            helper.setBackgroundRes(R.id.tv_status, item.getRead() == 0 ? R.drawable.bg_round_color_primary_2 : R.drawable.bg_round_gray_c8c8c8_2);
        }

        // A material type not listed below sets no icon on iv_type.
        switch (item.getMaterial_type()) {
            case "video":
                helper.setImageResource(R.id.iv_type, R.drawable.icon_049);
                break;
            case "file":
                helper.setImageResource(R.id.iv_type, R.drawable.icon_048);
                break;
            case "html":
                helper.setImageResource(R.id.iv_type, R.drawable.icon_050);
                break;
            case "scene":
                helper.setImageResource(R.id.iv_type, R.drawable.icon_051);
                break;
        }
    }
}
