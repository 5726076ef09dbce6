/*
 * Shows a course's explanation text and its tags as styled labels in a flow layout. setData stores
 * the values in fields and calls showData, and setOthers calls showData as well. showData draws
 * nothing while tvContent is null, so whichever of the two calls comes after the views are bound
 * fills them.
 */
package com.zennoria.training.ui.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.zennoria.training.R;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.TagsBean;

import java.util.List;

/**
 * 课程简介
 */
public class CourseIntroductionFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.flow_view_group)
    FlowGroupView flowViewGroup;

    private String explain;
    private List<TagsBean> tags;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_course_introduction, null);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        showData();
    }

    /**
     * Called by CourseDetailsActivity with each details reply; kept until the views exist.
     */
    public void setData(String explain, List<TagsBean> tags) {
        this.explain = explain;
        this.tags = tags;
        showData();
    }

    private void showData() {
        // tvContent serves as the check that the views are bound; flowViewGroup is assumed to be
        // bound whenever tvContent is.
        if (tvContent == null) {
            return;
        }
        tvContent.setText(explain);
        // Clearing first keeps repeated setData calls from stacking duplicate labels; a null tags
        // list leaves the group empty.
        flowViewGroup.removeAllViews();
        if (tags != null) {
            for (TagsBean tagsBean : tags) {
                addTextView(tagsBean.getVal());
            }
        }
    }

    private void addTextView(String content) {
        // Each tag gets a new TextView built from the activity's context, so getActivity() must be
        // non-null when showData reaches this point.
        TextView textView = new TextView(getActivity());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 8 dp left and right and 4 dp top and bottom, each converted to pixels.
        layoutParams.setMargins(Utils.dp2Px(getActivity(), 8), Utils.dp2Px(getActivity(), 4), Utils.dp2Px(getActivity(), 8), Utils.dp2Px(getActivity(), 4));
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.flow_label_text_style);
        textView.setText(content);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.blue_3468CE));
        flowViewGroup.addView(textView);
    }
}
