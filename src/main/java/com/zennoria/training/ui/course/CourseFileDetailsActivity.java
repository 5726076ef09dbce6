/*
 * Shows the details of either a course file or a partner entry, chosen by whether the intent
 * carries a non-empty partners_id. initView reads the intent extras, and setListener relies on
 * them: it adjusts the layout, may replace materialId with the id from the outline list, then
 * calls getData. Each request is sent through RtRxOkHttp with a request code, and httpResponse
 * routes the answer by that code to fill the views, update the like state or close the screen. The
 * previous and next buttons replace this screen with the detail screen for the neighbouring
 * outline entry.
 */
package com.zennoria.training.ui.course;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.CourseFileDetailsBean;
import com.zennoria.training.bean.LikesBean;
import com.zennoria.training.bean.OutLineBean;
import com.zennoria.training.bean.PartnersDetailsBean;
import com.zennoria.training.bean.TagsBean;
import com.zennoria.training.event.OutLineEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.scene.CourseSceneDetailsActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程文件详情
 */

public class CourseFileDetailsActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.cb_likes)
    CheckBox cbLikes;
    @BindView(R.id.iv_start_learning)
    ImageView ivStartLearning;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.ll_partners)
    LinearLayout llPartners;
    @BindView(R.id.tv_partners_name)
    TextView tvPartnersName;
    @BindView(R.id.cb_collection)
    CheckBox cbCollection;
    @BindView(R.id.tv_partners_collection)
    TextView tvPartnersCollection;
    @BindView(R.id.tv_partners_content)
    TextView tvPartnersContent;
    @BindView(R.id.flow_view_group)
    FlowGroupView flowViewGroup;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.tv_learning_time)
    TextView tvLearningTime;
    /**
     * Identifiers copied from the intent; courseId and materialId go into the file-details and
     * like requests.
     */
    private String courseId;
    private String learnId;
    private String materialId;
    /**
     * -1 when the intent has no "position" extra, which turns off outline numbering and the switch
     * row.
     */
    private int outlinePosition;
    /**
     * The whole outline, passed on unchanged to whichever neighbouring screen openActivity starts.
     */
    private ArrayList<OutLineBean> outLineBeans;
    private String partnersId;
    /**
     * True when partners_id is neither null nor empty; it decides which request getData sends and
     * which layout parts are shown.
     */
    private boolean isPartners;
    /**
     * Set only by a successful response (code 1 and code 3 respectively), so each stays null until
     * its data has loaded; the start-learning click checks both.
     */
    private CourseFileDetailsBean fileDetailsBean;
    private PartnersDetailsBean partnersDetailsBean;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this,R.color.black);
        setContentView(R.layout.activity_course_file_details);
        courseId = getIntent().getStringExtra("course_id");
        learnId = getIntent().getStringExtra("learn_id");
        materialId = getIntent().getStringExtra("material_id");
        // -1 is the default when the extra is absent and acts as the "no position" marker.
        outlinePosition = getIntent().getIntExtra("position", -1);
        // Null when the intent has no "list" extra; setListener checks for that before using it.
        outLineBeans = (ArrayList<OutLineBean>) getIntent().getSerializableExtra("list");
        partnersId = getIntent().getStringExtra("partners_id");
        // TextUtils.isEmpty counts null and "" alike, so either one leaves the screen in course
        // mode.
        isPartners = !TextUtils.isEmpty(partnersId);
    }

    @Override
    public void setOthers() {


    }

    @Override
    public void setListener() {
        // Partner mode shows the partner block and hides the course description and the switch
        // row.
        if (isPartners) {
            llPartners.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            llSwitch.setVisibility(View.GONE);
        } else {
            // Both the list and a position are needed; the list entry's id then overrides any
            // material_id extra. Example: position 2 in a list of 5 shows "(3/5)".
            if (outLineBeans != null && outlinePosition != -1) {
                materialId = outLineBeans.get(outlinePosition).getId();
                tvNumber.setText("(" + (outlinePosition + 1) + "/" + outLineBeans.size() + ")");
            } else {
                llSwitch.setVisibility(View.GONE);
                tvNumber.setText("");
            }
        }
        // Called last, because the course request reads the materialId that may have just been
        // replaced above.
        getData();
    }

    @SuppressWarnings("ConstantConditions")
    private void getData() {
        // The loading indicator stays up until httpResponse dismisses it for this request.
        showLoading();
        Map<String, String> map = new HashMap<>();
        if (isPartners) {
            map.put("id", partnersId);
            Observable<BaseModel<PartnersDetailsBean>> mObservablePartners = RtRxOkHttp.getApiService().getPartnersDetailsData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
            // Request code 3 routes the reply to the partner branch of httpResponse.
            RtRxOkHttp.getInstance().createRtRx(mObservablePartners, this, 3);
        } else {
            map.put("course_id", courseId);
            map.put("material_id", materialId);
            Observable<BaseModel<CourseFileDetailsBean>> mObservable = RtRxOkHttp.getApiService().getCourseFileDetailsData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
            // Request code 1 routes the reply to the file-details branch of httpResponse.
            RtRxOkHttp.getInstance().createRtRx(mObservable, this, 1);
        }


    }

    @OnClick({R.id.iv_back, R.id.cb_likes, R.id.cb_collection, R.id.iv_start_learning, R.id.ll_up, R.id.ll_down, R.id.ll_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_likes:
                submitLikes();
                break;
            case R.id.cb_collection:
                submitColletion();
                break;
            case R.id.iv_start_learning:
                // In course mode only fileDetailsBean is ever set, and in partner mode only
                // partnersDetailsBean, so at most one of these two branches starts a screen, and
                // neither does before its data has loaded.
                if (fileDetailsBean != null) {
                    startActivity(new Intent(this, WebviewJsBridgeActivity.class)
                            .putExtra("title", fileDetailsBean.getName())
                            .putExtra("url", fileDetailsBean.getFile_url())
                            .putExtra("learn_id", learnId)
                            .putExtra("position", outlinePosition)
                            .putExtra("material_id", materialId)
                            .putExtra("time_length", fileDetailsBean.getMin_length())
                            .putExtra("isPdf", true)
                    );
                }
                if (partnersDetailsBean != null) {
                    startActivity(new Intent(this, WebviewJsBridgeActivity.class).putExtra("title", partnersDetailsBean.getTitle()).putExtra("url", partnersDetailsBean.getUrl()));
                }
                break;
            case R.id.ll_up:
                openUp();
                break;
            case R.id.ll_down:
                openDown();
                break;
        }

    }

    /**
     * 上一个
     */
    private void openUp() {
        // Position 0 is the first outline entry, so there is no previous one to open.
        if (outlinePosition == 0) {
            toastMsg(getString(R.string.no_up_data));
        } else {
            openActivity(outlinePosition-1);
        }
    }


    /**
     * 下一个
     */
    private void openDown() {
        // The last index is size - 1; with 5 entries, position 4 shows the toast instead of
        // opening anything.
        if (outlinePosition == outLineBeans.size() - 1) {
            toastMsg(getString(R.string.no_down_data));
        } else {
            openActivity(outlinePosition+1);
        }
    }

    /**
     * Replaces this screen with the detail screen for the outline entry at position, chosen by its
     * material_type (an html entry opens none). The intent carries no material_id; a CourseFileDetailsActivity reads it back
     * from list at position.
     */
    private void openActivity(int position) {
        Intent intent = new Intent();
        intent.putExtra("course_id",courseId);//课程id
        intent.putExtra("position",position);//position
        intent.putExtra("learn_id",learnId);//学习id
        intent.putExtra("list",outLineBeans);//目录信息


        //判断该目录信息的类型，判断跳转
        switch (outLineBeans.get(position).getMaterial_type()){
            case "html"://网页
                break;
            case "video"://视频(跳转视频详情)
                intent.setClass(this,CourseVideoDetailsActivity.class);
                break;
            case "file"://文件(跳转文档类型详情)
                intent.setClass(this,CourseFileDetailsActivity.class);
                break;
            case "scene"://场景(跳转场景详情)
                intent.setClass(this,CourseSceneDetailsActivity.class);
                break;
        }

        // An html material has no screen here, so the tap opens nothing and this screen stays.
        if (intent.getComponent() == null) return;
        startActivity(intent);
        // This screen is closed, so stepping through the outline does not stack one detail screen
        // on top of another.
        finish();//关闭自己
    }

    /**
     * 文件点赞
     */
    private void submitLikes() {
        // With no token the user is sent to log in, and the box is unchecked because it toggled
        // itself on the tap even though nothing was sent.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            cbLikes.setChecked(false);
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("material_id", materialId);
        Observable<BaseModel<LikesBean>> mObservable = RtRxOkHttp.getApiService().submitCourseLikesData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 2 routes the reply to the like branch, which sets the box and the count
        // from the server's status.
        RtRxOkHttp.getInstance().createRtRx(mObservable, this, 2);
    }


    /**
     * 提交收藏
     */
    private void submitColletion() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            cbCollection.setChecked(false);
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The collection request sends only partnersId, so it applies to partner mode.
        map.put("id", partnersId);
        Observable<BaseModel> mObservable = RtRxOkHttp.getApiService().submitPartnersCollectionData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 0 has no branch in httpResponse; its reply only dismisses the loading
        // indicator.
        RtRxOkHttp.getInstance().createRtRx(mObservable, this, 0);
    }


    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Runs for every reply, successful or not, to close the indicator opened by the request.
        dismissLoading();
        if (isSuccess) {
            BaseModel<CourseFileDetailsBean> model;
            BaseModel<LikesBean> likesModel;
            switch (requestCode) {
                case 1:
                    model = (BaseModel<CourseFileDetailsBean>) response;
                    // errcode 0 stores the details, fills the views and posts an OutLineEvent for
                    // this position; 56015 opens login and closes this screen; any other code
                    // shows errmsg and closes it.
                    if (model.errcode == 0) {
                        fileDetailsBean = model.data;
                        setData(model.data);
                        EventBus.getDefault().post(new OutLineEvent(outlinePosition,false));
                    } else if (model.errcode == 56015) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    } else {
                        toastMsg(model.errmsg);
                        finish();
                    }
                    break;
                case 2:
                    likesModel = (BaseModel<LikesBean>) response;
                    if (likesModel.errcode == 0) {
                        // The box follows the status the server returned rather than the local
                        // toggle.
                        cbLikes.setChecked(likesModel.data.getLikes_status() == 1);
                        // The count is read back from the box's own text, which setData filled
                        // with a number. Example: text "12" with status 1 becomes "13"; with any
                        // other status it becomes "11".
                        int likes = Integer.parseInt(Utils.getText(cbLikes));
                        cbLikes.setText(String.valueOf(likesModel.data.getLikes_status() == 1 ? ++likes : --likes));
                    } else {
                        // The box toggled itself on the tap; the server did not apply it.
                        cbLikes.setChecked(!cbLikes.isChecked());
                    }
                    break;
                case 3:
                    BaseModel<PartnersDetailsBean> partnersModel = (BaseModel<PartnersDetailsBean>) response;
                    if (partnersModel.errcode == 0) {
                        partnersDetailsBean = partnersModel.data;
                        setPartnersData(partnersModel.data);
                    } else if (partnersModel.errcode == 56015) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    } else {
                        toastMsg(partnersModel.errmsg);
                        finish();
                    }
                    break;
            }

        } else if (requestCode == 2) {
            // A failed like request reverts the toggle the tap made; failures with other codes
            // only dismiss the loading indicator.
            cbLikes.setChecked(!cbLikes.isChecked());
        }
    }

    private void setPartnersData(PartnersDetailsBean data) {
        // Partner mode shows the collection box, set from is_collection, and hides the update
        // marker.
        cbCollection.setVisibility(View.VISIBLE);
        cbCollection.setChecked(data.getIs_collection() == 1);
        App.setImage(this, data.getImg(), ivPic);
        tvTitle.setText(data.getTitle());
        tvUpdate.setVisibility(View.GONE);
        tvPartnersContent.setText(data.getProfile());
        tvPartnersCollection.setText(data.getRecommend_count());
        tvPartnersName.setText(data.getPartner().getName());
        // Each tag becomes one chip added to the flow group, after whatever chips it already
        // holds.
        for (String label : data.getTags()) {
            addTextView(label);
        }
    }

    private void setData(CourseFileDetailsBean data) {
        // Course mode shows the like box with the server's like state and count, and shows the
        // update marker only when update_status is 1.
        cbLikes.setVisibility(View.VISIBLE);
        App.setImage(this, data.getImg(), ivPic);
        tvTitle.setText(data.getName());
        tvUpdate.setVisibility(data.getUpdate_status() == 1 ? View.VISIBLE : View.GONE);
        cbLikes.setChecked(data.getLikes_status() == 1);
        cbLikes.setText(data.getLikes() + "");
        tvContent.setText(data.getExplain());
        for (TagsBean tagsBean : data.getTags()) {
            addTextView(tagsBean.getVal());
        }
        // The required learning time is shown only when min_length is above 0; otherwise the view
        // keeps its layout visibility.
        if (data.getMin_length() > 0) {
            tvLearningTime.setVisibility(View.VISIBLE);
            tvLearningTime.setText("规定学习时长" + DateUtils.getSecondForMinutesTime(data.getMin_length()));
        }
    }


    private void addTextView(String label) {

        // Builds one tag chip with wrap-content size, horizontal margins of 8dp and vertical
        // margins of 4dp converted to pixels, a rounded background and 12sp blue text.
        TextView textView = new TextView(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(Utils.dp2Px(this, 8), Utils.dp2Px(this, 4), Utils.dp2Px(this, 8), Utils.dp2Px(this, 4));
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.flow_label_text_style_40);
        textView.setText(label);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.blue_3468CE));
        flowViewGroup.addView(textView);
    }
}
