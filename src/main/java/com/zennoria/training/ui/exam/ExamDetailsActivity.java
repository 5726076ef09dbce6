/*
 * Shows one exam's details and decides whether the user may start it. initView reads the exam id
 * from the intent, setListener sizes the header, and setOthers requests the details under request
 * code 1. httpResponse either fills the views or closes the screen on an error. The exam button
 * first consults a locally saved record, kept per phone number, of the last exam the user started.
 * If that record names a different exam, a revoke check under request code 2 must report it
 * revoked, and the entry is cleared before openExam runs. openExam then leads either to the course
 * to study or to the question screen.
 */
package com.zennoria.training.ui.exam;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.currency.ScreenUtils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.ExamListBean;
import com.zennoria.training.bean.ExamLocalRecordBean;
import com.zennoria.training.bean.ExamRevokeBean;
import com.zennoria.training.dialog.PromptThemeDialog;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.course.CourseDetailsActivity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：考试详情
 */

public class ExamDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_length)
    TextView tvTimeLength;
    @BindView(R.id.tv_title_number)
    TextView tvTitleNumber;
    @BindView(R.id.tv_make_up_exam_number)
    TextView tvMakeUpExamNumber;
    @BindView(R.id.btn_exam)
    Button btnExam;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.view_line_course)
    View viewLineCourse;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Exam id taken from the "id" intent extra and sent as the only parameter of the details
     * request.
     */
    private String id;

    /**
     * Set only when the details response succeeds. checkExam, openExam and setData all read it.
     */
    private ExamListBean bean;

    private int screenWidth;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_exam_details);
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setListener() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The header keeps a 375:210 width-to-height ratio. For example, a 1080 px wide screen
        // gives 1080*210/375 = 604 px after integer division.
        params.height = screenWidth * 210 / 375;
        flTop.setLayoutParams(params);
    }

    @Override
    public void setOthers() {
        getData();
    }

    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>(1);
        map.put("id", id);
        Observable<BaseModel<ExamListBean>> observable = RtRxOkHttp.getApiService().getExamListDetailsData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 1 tags the reply so that httpResponse can tell it apart from the revoke
        // check.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @OnClick({R.id.iv_back, R.id.btn_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.btn_exam:
                checkExam();
                break;
        }
    }

    private void checkExam(){
        // The record is JSON saved under the "exam_loacal" key. Its map is keyed by the current
        // user's phone number and holds the exam that user last started.
        ExamLocalRecordBean localBean= JsonPraise.jsonToObj(SPUtils.getString(this, "exam_loacal", ""), ExamLocalRecordBean.class);
        // With no record, or no entry for this user, nothing blocks the exam and it opens
        // directly.
        if(localBean!=null&&localBean.getRecardBeanMap().get(App.getInstance().getUserInfoBean().getPhone())!=null){
            // An entry for this same exam opens straight away. An entry for another exam needs the
            // server to confirm that exam was revoked first.
            if(!bean.getId().equals(localBean.getRecardBeanMap().get(App.getInstance().getUserInfoBean().getPhone()).getId())){
                checkExamIsRevoke(localBean.getRecardBeanMap().get(App.getInstance().getUserInfoBean().getPhone()).getId());
            }else{
                openExam();
            }
        }else{
            openExam();
        }
    }

    //检查所上次是否撤销
    private void checkExamIsRevoke(String oldExamId){
        showLoading();
        Map<String, String> map = new HashMap<>(1);
        map.put("id", oldExamId);
        Observable<BaseModel<ExamRevokeBean>> observable = RtRxOkHttp.getApiService().getCheckExamIsRevokeData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 2 routes the reply to the revoke branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    private void openExam(){
        // exam_open 0 means the exam cannot be taken yet. Without both a learn id and a course id,
        // only the server's reason is shown. With both, the dialog below offers to go and study.
        if(bean.getExam_open()==0){
            if(TextUtils.isEmpty(bean.getLearn_id())||TextUtils.isEmpty(bean.getCourse_id())){
                toastMsg(bean.getCannot_exam_reason());
            }else{
                //提示
                PromptThemeDialog dialog=new PromptThemeDialog(ExamDetailsActivity.this,"本次考试需完成学习，是否开始学习？",null,"取消", "前往学习",
                        new PromptThemeDialog.PromptClickSureListener() {
                            @Override
                            public void onSure() {
                                // Both ids go to the course screen, and this screen finishes so
                                // the user does not come back to it from there.
                                startActivity(new Intent(ExamDetailsActivity.this, CourseDetailsActivity.class)
                                        .putExtra("id", bean.getCourse_id())
                                        .putExtra("learn_id", bean.getLearn_id()));
                                ExamDetailsActivity.this.finish();
                            }

                            @Override
                            public void onClose() {

                            }
                        });
                dialog.show();
            }
        }else{
            // An open exam leads straight to the question screen with this exam's id, and this
            // screen closes.
            startActivity(new Intent(ExamDetailsActivity.this, ExamQuestionActivity.class).putExtra("id", bean.getId()));
            ExamDetailsActivity.this.finish();
        }
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int responseCode) {
        // The loading indicator is dismissed before any branching, so it also goes away on failed
        // calls.
        dismissLoading();
        if (isSuccess) {
            switch (responseCode) {
                case 1:
                    BaseModel<ExamListBean> model = (BaseModel<ExamListBean>) object;
                    // errcode 0 marks success. Any other code shows the server message and closes
                    // the screen, since there is nothing to display.
                    if (model.errcode == 0) {
                        bean = model.data;
                        setData();
                    } else {
                        toastMsg(model.errmsg);
                        this.finish();
                    }
                    break;
                case 2:
                    BaseModel<ExamRevokeBean> revokeBeanBaseModel=(BaseModel<ExamRevokeBean>) object;
                    if (revokeBeanBaseModel.errcode == 0) {
                        // is_revoke 0 means the earlier exam is still running, so the user is only
                        // told that an exam is unfinished and nothing opens.
                        if(revokeBeanBaseModel.data.getIs_revoke()==0){
                            toastMsg("您有一项考试未结束");
                        }else{
                            // The record is read fresh from storage, and this user's entry is set
                            // to null before it is saved back. The next checkExam then sees no
                            // entry and opens directly.
                            ExamLocalRecordBean localBean= JsonPraise.jsonToObj(SPUtils.getString(this, "exam_loacal", ""), ExamLocalRecordBean.class);
                            localBean.getRecardBeanMap().put(App.getInstance().getUserInfoBean().getPhone(),null);
                            SPUtils.saveString(this, "exam_loacal", JsonPraise.objToJson(localBean));
                            openExam();
                        }

                    } else {
                        toastMsg(revokeBeanBaseModel.errmsg);
                    }
                    break;
            }

        }
    }

    /**
     * Fills every view from bean.
     */
    private void setData() {
        App.setImage(this, bean.getImg(), ivPic);
        tvName.setText(bean.getName());
        // With no course name, both the course row and its divider are hidden.
        if (TextUtils.isEmpty(bean.getCourse_name())) {
            viewLineCourse.setVisibility(View.GONE);
            llCourse.setVisibility(View.GONE);
        } else {
            tvCourseName.setText(bean.getCourse_name());
        }
        // The period appears as "start - end" in a single text view.
        tvTime.setText(bean.getStart_date() + " - " + bean.getEnd_date());
        tvTimeLength.setText(DateUtils.getSecondForMinutesTime(bean.getTime_length()));
        tvTitleNumber.setText(bean.getNumber());
        // Shown as used over allowed make-up attempts, e.g. 1 used of 3 gives "1/3".
        tvMakeUpExamNumber.setText(bean.getAlready_make_up() + "/" + bean.getMake_up_exam_num());
        // The content block is made visible only here, after all fields are filled.
        llContent.setVisibility(View.VISIBLE);
    }
}
