/*
 * Shows one section of a scene course: its target, tools, method, standards and warning text,
 * taken from a serialized details bean in the fragment arguments. It also offers a "more method"
 * link that opens the screen for the linked material. initView reads the arguments, and setOthers
 * and the click handler then use that state. Both of these also assume the view fields are already
 * bound.
 */
package com.zennoria.training.ui.course.scene;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennoria.training.R;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.CourseSceneDetailsBean;
import com.zennoria.training.bean.TagsBean;
import com.zennoria.training.ui.course.CourseFileDetailsActivity;
import com.zennoria.training.ui.course.CourseVideoDetailsActivity;

public class CourseSceneFragment extends BaseFragment {
    @BindView(R.id.tv_target)
    TextView tvTarget;
    @BindView(R.id.tv_tools)
    TextView tvTools;
    @BindView(R.id.tv_method_more)
    TextView tvMethodMore;
    @BindView(R.id.tv_method)
    TextView tvMethod;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_warning)
    TextView tvWarning;

    /**
     * Read once from the "bean" argument in initView, then used by both setOthers and
     * openActivity.
     */
    private CourseSceneDetailsBean.DetailsBean bean;
    /**
     * Passed unchanged as the "course_id" extra of any detail screen this fragment opens.
     */
    private String courseId;
    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_course_scene, null);
        bean = (CourseSceneDetailsBean.DetailsBean)getArguments().getSerializable("bean");
        courseId = getArguments().getString("course_id");
    }

    @Override
    public void setOthers() {
        tvTarget.setText(bean.getTarget());
        tvMethod.setText(bean.getMethod());
        // Each tool value is followed by a separator, and the last character is then cut off. For
        // example, values A and B give "A、B、", which is trimmed to "A、B". With no tools the buffer
        // stays empty and a fixed placeholder text is shown.
        StringBuffer sbTools = new StringBuffer();
        for (TagsBean tool : bean.getTools()) {
            sbTools.append(tool.getVal()).append("、");
        }
        tvTools.setText(sbTools.length() > 0 ? sbTools.substring(0, sbTools.length() - 1) : "无");
        // Uses the same join-and-trim as the tools list, applied to the standards.
        StringBuffer sbStandard = new StringBuffer();
        for (TagsBean standard : bean.getStandard()) {
            sbStandard.append(standard.getVal()).append("、");
        }
        tvStandard.setText(sbStandard.length() > 0 ? sbStandard.substring(0, sbStandard.length() - 1) : "无");
        tvWarning.setText(bean.getWarning());
        // The link is hidden when the material id is 0, so through this link openActivity is
        // reached only for a nonzero id.
        tvMethodMore.setVisibility(bean.getMore_method().getMatrial_id() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.tv_method_more)
    public void onViewClicked() {
        openActivity();
    }

    /**
     * Builds an intent with the course id and the material id as a string (id 42 becomes "42").
     * The material type then picks the screen: video, file and scene each map to their own detail
     * activity.
     */
    private void openActivity(){
        Intent intent = new Intent();
        intent.putExtra("course_id", courseId);
        intent.putExtra("material_id", bean.getMore_method().getMatrial_id()+"");
        switch (bean.getMore_method().getMaterial_type())
        {
            //视频
            case "video":
                intent.setClass(getActivity(), CourseVideoDetailsActivity.class);
                break;
                //文件
            case "file":
                intent.setClass(getActivity(), CourseFileDetailsActivity.class);
                break;
            case "scene":
                intent.setClass(getActivity(), CourseSceneDetailsActivity.class);
                break;
            case "html":
                break;
            default:
                break;
        }
        // An html or unlisted material has no screen here, so the tap opens nothing.
        if (intent.getComponent() == null) return;
        startActivity(intent);
    }
}
