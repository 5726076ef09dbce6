/*
 * Renders the answer options of one exam question and records the picked option positions in
 * selectListId. Picked rows get blue text plus either a tick and blue border or, in parsing mode,
 * a left marker. In parsing mode taps are ignored. Otherwise a tap adds or removes the position,
 * first clearing other picks in radio mode, then redraws the whole list. type chooses how the
 * option text is laid out, and the caller reads or replaces the selection through the getter and
 * setter.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.QuestionOptionBean;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionAdapter extends BaseQuickAdapter<QuestionOptionBean, BaseViewHolder> {

    /**
     * When true the list is review-only: picks are shown with the left marker and taps do nothing.
     */
    private boolean isParsing;
    /**
     * Question kind: 1 and 2 show key and text, 3 also centres the text; any other value leaves
     * tv_content's text unset.
     */
    private int type;
    /**
     * true allows one pick at a time; false lets taps toggle several positions.
     */
    private boolean isRadio = true;
    /**
     * Holds layout positions, not option keys, so its entries refer to rows of the current data
     * list.
     */
    private List<Integer> selectListId = new ArrayList<>();

    public ExamQuestionAdapter(int layoutResId, @Nullable List<QuestionOptionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionOptionBean item) {

        // contains compares Integer values, so the boxed int position is matched by value.
        if (selectListId.contains(helper.getLayoutPosition())) {
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.blue_3468CE));
            if (isParsing) {
                helper.setVisible(R.id.iv_select_left, true);
                helper.setGone(R.id.iv_select, false);
            } else {
                helper.setGone(R.id.iv_select, true);
                helper.setBackgroundRes(R.id.fl_content, R.drawable.bg_border_blue_3468ce_3);
            }
        } else {
            helper.setGone(R.id.iv_select, false);
            helper.setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.gray_676767));
            if (isParsing) {
                helper.setVisible(R.id.iv_select_left, false);

            } else {
                helper.setBackgroundRes(R.id.fl_content, R.drawable.bg_border_gray_585858_3);
            }
        }

        // The option image is shown only when img is non-empty; otherwise it is set to GONE and
        // takes no space.
        if (!TextUtils.isEmpty(item.getImg())){
            helper.setGone(R.id.iv_pic, true);
            App.setImage(mContext, item.getImg(), (ImageView) helper.getView(R.id.iv_pic));
        }else{
            helper.setGone(R.id.iv_pic, false);
        }

        switch (type) {
            case 1:
            case 2:
                helper.setText(R.id.tv_content, item.getKey() + "、" + item.getText());
                break;
            case 3:
                TextView textView = helper.getView(R.id.tv_content);
                helper.setText(R.id.tv_content, item.getKey() + "、" + item.getText());
                // Copies width and height from the current params into new FrameLayout params with
                // centre gravity, which moves the text to the middle of its parent.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(textView.getLayoutParams());
                layoutParams.gravity = Gravity.CENTER;
                textView.setLayoutParams(layoutParams);
                break;
        }

        // A new listener replaces the old one on every bind; it reads the holder's layout position
        // when clicked, not when bound.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isParsing) {
                    return;
                }
                // Radio mode clears first, so the contains check below then fails and tapping the
                // already picked option keeps it picked instead of deselecting it.
                if (isRadio) {
                    selectListId.clear();
                }
                if (selectListId.contains(helper.getLayoutPosition())) {
                    // Integer.valueOf selects remove(Object); remove(int) would delete by index
                    // instead.
                    selectListId.remove(Integer.valueOf(helper.getLayoutPosition()));
                } else {
                    selectListId.add(helper.getLayoutPosition());
                }
                // The whole list is refreshed because in radio mode another row may have lost its
                // pick.
                notifyDataSetChanged();
            }
        });
    }

    public boolean isRadio() {
        return isRadio;
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isParsing() {
        return isParsing;
    }

    public void setParsing(boolean parsing) {
        isParsing = parsing;
    }

    public List<Integer> getSelectListId() {
        return selectListId;
    }

    /**
     * Stores the given list itself, so later taps change that same list.
     */
    public void setSelectListId(List<Integer> selectListId) {
        this.selectListId = selectListId;
    }
}
