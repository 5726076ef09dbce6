/*
 * Fills the overview page of a scene course. It shows the name and explanation, an update marker
 * only when the update status is 1, a styled label in a flow layout for each tag, and a position
 * counter taken from the hosting activity. initView reads the bean from the "bean" argument, and
 * setOthers then fills the bound views. The host must be a CourseSceneDetailsActivity, because
 * setOthers casts the activity to that type.
 */
package com.zennoria.training.ui.course.scene;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.zennoria.training.R;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.CourseSceneDetailsBean;
import com.zennoria.training.bean.TagsBean;

public class CourseSceneHomeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.flow_view_group)
    FlowGroupView flowViewGroup;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    private CourseSceneDetailsBean bean;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_course_scene_home, null);
        bean = (CourseSceneDetailsBean) getArguments().getSerializable("bean");
    }

    @Override
    public void setOthers() {
        tvTitle.setText(bean.getName());
        tvContent.setText(bean.getExplain());
        tvUpdate.setVisibility(bean.getUpdate_status()==1 ? View.VISIBLE :View.GONE);
        // Labels are only ever appended and the group is not cleared here, so each call adds one
        // more label per tag.
        for (TagsBean tagsBean : bean.getTags()) {
            addTextView(tagsBean.getVal());
        }
        CourseSceneDetailsActivity activity = (CourseSceneDetailsActivity) getActivity();
        // The counter stays empty when the activity has no outline list or its position is -1.
        // Otherwise the zero-based position is shown one-based, so position 2 of 5 outlines gives
        // "(3/5)".
        if(activity.outLineBeans == null || activity.outlinePosition == -1){
            tvNumber.setText("");
        }else{
            tvNumber.setText("("+(activity.outlinePosition+1)+"/"+activity.outLineBeans.size()+")");
        }
    }

    @Override
    public void setListener() {

    }


    /**
     * Builds a wrap-content label with 8dp side and 4dp top and bottom margins, converted to
     * pixels for the current screen. It uses 12sp text, the label background and a blue color, and
     * is then appended to the flow group.
     */
    private void addTextView(String content) {
        TextView textView = new TextView(getActivity());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.dp2Px(getActivity(), 8), Utils.dp2Px(getActivity(), 4), Utils.dp2Px(getActivity(), 8), Utils.dp2Px(getActivity(), 4));
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.flow_label_text_style);
        textView.setText(content);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.blue_3468CE));
        flowViewGroup.addView(textView);
    }
}
