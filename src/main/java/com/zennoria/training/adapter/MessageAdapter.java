/*
 * Binds message rows, choosing the icon and heading from msg_status and showing an unread dot with
 * the message title and time.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.MessageListBean;

import java.util.List;

/**
 * 消息管理页面
 */
public class MessageAdapter extends BaseQuickAdapter<MessageListBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean item) {
        // Comparing from the literal keeps a null msg_status from throwing; null or any value
        // other than "course" or "exam" falls to the system-message branch with the fixed icon.
        if ("course".equals(item.getMsg_status())) {
            App.setImage(mContext, item.getImg(), helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_title, "课程推送消息");
        } else if ("exam".equals(item.getMsg_status())) {
            App.setImage(mContext, item.getImg(), helper.getView(R.id.iv_pic));
            helper.setText(R.id.tv_title, "考试推送消息");
        } else {
            helper.setImageResource(R.id.iv_pic, R.drawable.icon_041);
            helper.setText(R.id.tv_title, "系统推送消息");
        }

        // The dot is shown only while read is 0.
        helper.setGone(R.id.view_read, item.getRead() == 0); //0未读 1已读
        helper.setText(R.id.tv_content, item.getTitle())
                .setText(R.id.tv_time, item.getDatetime());
    }
}
