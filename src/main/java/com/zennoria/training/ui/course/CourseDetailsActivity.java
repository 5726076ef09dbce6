/*
 * Shows one course: the screen reads the course and learn ids from its intent, builds
 * CourseIntroductionFragment, CourseOutlineFragment and CourseEvaluationFragment behind a
 * ViewPager and tab strip, then fetches the course details. Each network call goes through
 * RtRxOkHttp with this activity as listener and a request code (1 details, 2 collection, 3
 * evaluation, 4 learning progress), and httpResponse dispatches on that code. The fields
 * learnStatus and opinionStatus, filled from the details answer, decide what the learning and
 * evaluation taps do. A successful learning step advances learnStatus and posts LearningEvents on
 * EventBus, and a LoginChangeEvent with status 1 reloads the details.
 */
package com.zennoria.training.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.MyPagerAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.CollectionBean;
import com.zennoria.training.bean.CourseDetailsBean;
import com.zennoria.training.bean.LearningExamBean;
import com.zennoria.training.bean.OutLineBean;
import com.zennoria.training.dialog.CourseEvaluationDialog;
import com.zennoria.training.dialog.PromptThemeDialog;
import com.zennoria.training.event.LearningEvent;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.scene.CourseSceneDetailsActivity;
import com.zennoria.training.ui.exam.ExamDetailsActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class CourseDetailsActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.cb_collection)
    CheckBox cbCollection;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Adapter over titleList and viewList; the two lists are index-aligned, so title i labels
     * fragment i.
     */
    MyPagerAdapter myPagerAdapter;
    private List<String> titleList;
    private List<Fragment> viewList;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.tv_learning)
    TextView tvLearning;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private String id;
    /**
     * Starts as the intent's learn_id extra and is overwritten with the server's learn id when the
     * details carry one; it is sent with the details and learning requests.
     */
    public String learnId;

    /**
     * Learning progress from the server: 0 makes the button send start, other values up to 1 send
     * finish, and anything above 1 blocks further requests. It stays -1 when the details carry no
     * learn id. Each successful learning request adds one, so 0 becomes 1 after start and 1
     * becomes 2 after finish.
     */
    private int learnStatus = -1;
    /**
     * Evaluation state: with a token, 1 makes a tap show a toast and 0 opens the dialog. Any other
     * value, including the initial -1 before details arrive, makes the tap do nothing.
     */
    public int opinionStatus = -1;
    private CourseEvaluationDialog evaluationDialog;
    /**
     * Last successful details payload, read by openCourse; it is null until request 1 succeeds.
     */
    private CourseDetailsBean bean;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_course_details);
        id = getIntent().getStringExtra("id");
        learnId = getIntent().getStringExtra("learn_id");
        // Registration here pairs with the unregister in onDestroy, so loginEvent only receives
        // events between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        // setData casts viewList entries by position (0 introduction, 1 outline) and httpResponse
        // uses position 2, so the order built here must not change.
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        titleList.add("简介");
        titleList.add("内容");
        titleList.add("评价");

        for (int i = 0; i < titleList.size(); i++) {
            Bundle bundle = new Bundle();
            // Every fragment receives the same course id in its arguments.
            bundle.putString("id", id);
            Fragment fragment;
            switch (i) {
                case 0:
                    fragment = new CourseIntroductionFragment();
                    break;
                case 1:
                    fragment = new CourseOutlineFragment();
                    break;
                default:
                    fragment = new CourseEvaluationFragment();
            }
            fragment.setArguments(bundle);
            viewList.add(fragment);
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        // With three titles the limit is 3 * 2 - 1 = 5, more than the two neighbours any page can
        // have, so the pager keeps all three pages instead of destroying off-screen ones.
        mViewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        mViewPager.setAdapter(myPagerAdapter);
        setMigicIndicator();
        // Set after the indicator is bound, so the tab strip also moves to index 1 through the
        // pager's page-change callbacks.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void setOthers() {
        getData();
    }

    /**
     * Shows the loading spinner, which httpResponse dismisses when request 1 answers; course_id
     * and learn_id go in the body and the stored token goes with the call.
     */
    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id);
        map.put("learn_id", learnId);
        Observable<BaseModel<CourseDetailsBean>> observable = RtRxOkHttp.getApiService().getCourseDetailsData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // The result arrives asynchronously through httpResponse with requestCode 1.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Delivered on the main thread; only a status of 1 triggers a refetch, and other statuses are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(LoginChangeEvent event) {
        if (event.getStatus() == 1)
            getData();
    }

    /**
     * The parameter shadows the id field, and the only caller passes that field. The answer
     * arrives as request 2.
     */
    private void submitCollection(String id) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id);
        Observable<BaseModel<CollectionBean>> observable = RtRxOkHttp.getApiService().submitCollectionData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @OnClick({R.id.iv_back, R.id.cb_collection, R.id.tv_evaluation, R.id.tv_learning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_collection:
                // Without a token the login screen opens and the box is forced unchecked, since a
                // CheckBox toggles itself before this handler runs.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    cbCollection.setChecked(false);
                } else {
                    // The box already shows the toggled state; httpResponse then sets the final
                    // state from the server or reverts it on failure.
                    submitCollection(id);
                }
                break;
            case R.id.tv_evaluation:
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    if (opinionStatus == 1) {
                        toastMsg("已评价");
                    } else if (opinionStatus == 0) {
                        // The dialog is built once and reused; its confirm callback passes the
                        // text and score to submitEvaluation.
                        if (evaluationDialog == null) {
                            evaluationDialog = new CourseEvaluationDialog(this, new CourseEvaluationDialog.OnClickSureListener() {
                                @Override
                                public void onSure(String content, int value) {
                                    submitEvaluation(content, value);
                                }
                            });
                        }
                        evaluationDialog.show();
                    }
                }
                break;
            case R.id.tv_learning:
                submitLearning();
                break;
        }
    }

    private void submitLearning() {
        // Example: after finish succeeds learnStatus is 2, so further taps return here with no
        // spinner and no request.
        if (learnStatus > 1) return;
        showLoading();
        Map<String, String> map = new HashMap<>(2);
        if (learnStatus == 0) {
            map.put("status", "start");
        } else {
            map.put("status", "finish");
        }
        // The answer arrives as request 4, where learnStatus is read again to tell start from
        // finish.
        map.put("learn_id", learnId);
        Observable<BaseModel<LearningExamBean>> observable = RtRxOkHttp.getApiService().submitLearnData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    private void submitEvaluation(String content, int value) {
        // An empty text only shows a toast; no spinner starts and no request is sent.
        if (EmptyUtil.isEmpty(content)) {
            toastMsg("请输入评价内容");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id);
        map.put("content", content);
        // The score goes as decimal text, for example 4 becomes "4".
        map.put("score", value + "");
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitCourseEvaluationData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object baseModel, boolean success, int requestCode) {
        // The spinner is dismissed for every response. A failed call (success false) shows no
        // message and changes no state, except that a failed collection undoes the box's toggle.
        dismissLoading();
        if (success) {
            switch (requestCode) {
                case 1:
                    BaseModel<CourseDetailsBean> courseDetailsBean = (BaseModel<CourseDetailsBean>) baseModel;
                    if (courseDetailsBean.errcode == 0) {
                        bean = courseDetailsBean.data;
                        // A successful answer without a course name closes the screen with no
                        // message, while an error code shows the server message and then closes
                        // it.
                        if (courseDetailsBean.data.getName() == null) {
                            finish();
                        } else {
                            setData(courseDetailsBean.data);
                        }
                    } else {
                        toastMsg(courseDetailsBean.errmsg);
                        finish();
                    }
                    break;
                case 2:
                    BaseModel<CollectionBean> collectionBean = (BaseModel<CollectionBean>) baseModel;
                    if (collectionBean.errcode == 0) {
                        // The box takes the server's collection_status, with 1 meaning checked,
                        // instead of keeping the state the tap produced.
                        cbCollection.setChecked(collectionBean.data.getCollection_status() == 1);
                    } else {
                        // The box toggled itself on the tap; the server did not apply it.
                        cbCollection.setChecked(!cbCollection.isChecked());
                    }
                    break;
                case 3:
                    BaseModel model = (BaseModel) baseModel;
                    if (model.errcode == 0) {
                        // The dialog is closed here only when the server accepts; on an error code
                        // only the message is shown.
                        evaluationDialog.dismiss();
                        // Setting 1 makes later taps only toast; the evaluation fragment at index
                        // 2 then reloads through its setOthers.
                        opinionStatus = 1;
                        ((CourseEvaluationFragment) viewList.get(2)).setOthers();
                    } else {
                        toastMsg(model.errmsg);
                    }
                    break;
                case 4:
                    BaseModel<LearningExamBean> learningExamBean = (BaseModel<LearningExamBean>) baseModel;
                    if (learningExamBean.errcode == 0) {
                        // learnStatus still holds the value from before the request. Example: 0
                        // means start succeeded, so the button takes the label and background
                        // setData uses for status 1, events 0 and 1 are posted, and learnStatus
                        // becomes 1. 1 means finish succeeded, so the button shows the completed
                        // look, events 1 and 2 are posted, and learnStatus becomes 2.
                        if (learnStatus == 0) {
                            tvLearning.setText("完成学习");
                            tvLearning.setBackgroundResource(R.drawable.bg_round_green_009c86_4);
                            EventBus.getDefault().post(new LearningEvent(0));
                            EventBus.getDefault().post(new LearningEvent(1));
                        } else {
                            tvLearning.setText("已完成");
                            tvLearning.setBackgroundResource(R.drawable.bg_round_gray_dcdcdc_4);
                            EventBus.getDefault().post(new LearningEvent(1));
                            EventBus.getDefault().post(new LearningEvent(2));
                            // The exam prompt appears only when the response carries rows with an
                            // exam id above 0; a null anywhere along that chain skips it.
                            if (learningExamBean.data != null && learningExamBean.data.getRows() != null && learningExamBean.data.getRows().getExam_id() > 0)
                                showExamDialog(String.valueOf(learningExamBean.data.getRows().getExam_id()));
                        }
                        // Incremented only on errcode 0, so an error leaves the state unchanged
                        // and the same step can be retried.
                        learnStatus++;
                    } else {
                        toastMsg(learningExamBean.errmsg);
                    }
                    break;
            }
        } else if (requestCode == 2) {
            cbCollection.setChecked(!cbCollection.isChecked());
        }
    }

    /**
     * The parameter shadows the field and holds the exam id, which becomes the id extra for
     * ExamDetailsActivity; cancelling does nothing.
     */
    private void showExamDialog(String id) {
        new PromptThemeDialog(this, "课程已学习完成，是否开始考试？", null, "取消", "前往考试", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                startActivity(new Intent(CourseDetailsActivity.this, ExamDetailsActivity.class).putExtra("id", id));
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    /**
     * Opens the first catalog entry. An empty catalog returns at once; otherwise the whole catalog
     * goes along with position 0, and the first entry's material type picks the screen. It reads
     * bean, so it needs a successful details response first.
     */
    private void openCourse() {
        if (bean.getCatalog_row().size()==0)
            return;
        Intent intent = new Intent();
        intent.putExtra("course_id", id);
        intent.putExtra("position", 0);
        intent.putExtra("learn_id", learnId);
        intent.putExtra("list", (ArrayList<OutLineBean>) bean.getCatalog_row());
        switch (bean.getCatalog_row().get(0).getMaterial_type()) {
            case "video":
                intent.setClass(this, CourseVideoDetailsActivity.class);
                break;
            case "scene":
                intent.setClass(this, CourseSceneDetailsActivity.class);
                break;
            case "file":
                intent.setClass(this, CourseFileDetailsActivity.class);
                break;
            default:
                break;
        }
        // An html material has no screen here, so nothing opens.
        if (intent.getComponent() == null) return;
        startActivity(intent);
    }

    /**
     * Needs setListener to have filled viewList already, since the first two fragments are updated
     * by position at the end.
     */
    private void setData(CourseDetailsBean data) {
        llContent.setVisibility(View.VISIBLE);
        App.setImage(this, data.getCover_img(), ivPic);
        // A collection_status of 1 checks the box; any other value clears it.
        cbCollection.setChecked(data.getCollection_status() == 1);
        opinionStatus = data.getOpinion_status();
        tvTitle.setText(data.getName());

        // Without a learn id the time line and learning button are hidden, and learnStatus and
        // learnId keep their earlier values.
        if (data.getLearn_status() == null || TextUtils.isEmpty(data.getLearn_status().getLearn_id())) {
            tvTime.setVisibility(View.GONE);
            tvLearning.setVisibility(View.GONE);
        } else {
            tvTime.setText(data.getLearn_status().getDate() + " " + data.getLearn_status().getText());
            tvTime.setVisibility(View.VISIBLE);
            tvLearning.setVisibility(View.VISIBLE);
            // The server's learn id replaces the one from the intent, so later learning requests
            // use it.
            learnId = data.getLearn_status().getLearn_id();
            learnStatus = data.getLearn_status().getVal();
            switch (data.getLearn_status().getVal()) {
                case 0:
                    tvLearning.setText("开始学习");
                    tvLearning.setBackgroundResource(R.drawable.bg_round_blue_3468ce_4);
                    // A course that has not been started is started right away; when request 4
                    // succeeds, learnStatus is 1 and the button already shows the finish label.
                    submitLearning();
                    break;
                case 1:
                    tvLearning.setText("完成学习");
                    tvLearning.setBackgroundResource(R.drawable.bg_round_green_009c86_4);
                    break;
                // Any value other than 0 or 1, including values above 1, shows the completed
                // label.
                default:
                    tvLearning.setText("已完成");
                    tvLearning.setBackgroundResource(R.drawable.bg_round_gray_dcdcdc_4);
            }
        }

        ((CourseIntroductionFragment) viewList.get(0)).setData(data.getExplain(), data.getTags());
        ((CourseOutlineFragment) viewList.get(1)).setData(data.getCatalog_row());
    }

    /**
     * Builds the tab strip from titleList: each title is a bold, color-changing label wrapped in a
     * badge view, tapping it selects that page, and a line marks the selected tab.
     * ViewPagerHelper.bind then makes the strip follow the pager's scrolling and selection.
     */
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(CourseDetailsActivity.this, R.color.gray_6c6c6c));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(CourseDetailsActivity.this, R.color.colorPrimary));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Each title gets 15 dp of padding on its left and right, converted to pixels for
                // the context.
                simplePagerTitleView.setPadding(Utils.dp2Px(context, 15), 0, Utils.dp2Px(context, 15), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setRoundRadius(20);
                indicator.setColors(ContextCompat.getColor(CourseDetailsActivity.this, R.color.colorPrimary));
                indicator.setLineHeight(Utils.dp2Px(CourseDetailsActivity.this, 4));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initView, so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
