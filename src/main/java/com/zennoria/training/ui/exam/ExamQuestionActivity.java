/*
 * Runs a timed exam for the id passed in the intent. It loads the question list, shows one
 * fragment per question in a pager, counts down the remaining seconds and submits the collected
 * answers. Answers come in through setAnswersData and are held in a map keyed by question id. Each
 * change is also saved to shared preferences under the current user's phone value, so an
 * unfinished exam can be resumed. setOthers starts the flow through checkLocalRecord, which
 * chooses between a fresh start and a resume before loading. Both network calls report to
 * httpResponse, told apart by their type code.
 */
package com.zennoria.training.ui.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.MyPagerAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.AnswersBean;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.ExamLocalRecordBean;
import com.zennoria.training.bean.ExamResulteBean;
import com.zennoria.training.bean.QuestionBean;
import com.zennoria.training.dialog.PromptThemeDialog;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.views.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ExamQuestionActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    private List<Fragment> viewList;
    /**
     * Keyed by question id, so answering the same question again replaces the earlier answer
     * instead of adding a second one.
     */
    private Map<String, AnswersBean> answersBeans = new HashMap<>();
    MyPagerAdapter myPagerAdapter;
    private Disposable disposable;
    private String id;
    private String startTime;
    /**
     * Seconds left to answer. It is set from the server's full length on load, then reduced by
     * already elapsed time in startTime and by one on each tick.
     */
    private int timeTotalLength;
    /**
     * Seconds elapsed in this exam. It is restored from a saved record on resume, stored with each
     * answer and sent on submission.
     */
    private int timeLength;


    public ExamLocalRecordBean.RecardBean recardBean;
    private ExamLocalRecordBean localRecordBean;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_exam_question);
        // The exam id is used by both requests and decides whether a saved record belongs to this
        // exam.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setListener() {
        // Created before any response can arrive, because the load handler appends one fragment
        // per question to it.
        viewList = new ArrayList<>();
    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back_black);
        titleName.setText("考试");
        checkLocalRecord();
    }

    private void checkLocalRecord() {
        // When parsing yields null, a fresh bean with an empty map is made so the lookup below has
        // a map to read.
        localRecordBean = JsonPraise.jsonToObj(SPUtils.getString(this, "exam_loacal", ""), ExamLocalRecordBean.class);
        if (localRecordBean == null) {
            localRecordBean = new ExamLocalRecordBean();
            localRecordBean.setRecardBeanMap(new HashMap<>());
        }
        recardBean = localRecordBean.getRecardBeanMap().get(App.getInstance().getUserInfoBean().getPhone());
        // A record saved for a different exam is treated like no record. It is replaced by an
        // empty one, which overwrites the stored entry once the first answer is saved.
        if (recardBean == null || !id.equals(recardBean.getId())) {
            recardBean = new ExamLocalRecordBean.RecardBean();
            getData();
        } else {
            // The dialog cannot be cancelled, so the user must choose between resuming and
            // restarting before any questions load.
            PromptThemeDialog dialog = new PromptThemeDialog(
                    this,
                    "您有未完成的考试，是否继续？",
                    null,
                    "重新考试",
                    "继续考试",
                    new PromptThemeDialog.PromptClickSureListener() {
                        @Override
                        public void onSure() {

                            // Saved answers and elapsed time are restored before loading, so
                            // startTime later deducts the time already spent.
                            for (AnswersBean answerBean : recardBean.getAnswersBean()) {
                                answersBeans.put(answerBean.getId(), answerBean);
                            }
                            timeLength = recardBean.getTime_length();
                            getData();
                        }

                        @Override
                        public void onClose() {
                            // On restart the saved record is dropped and elapsed time stays at its
                            // initial zero.
                            clearLocalRecord();
                            getData();
                        }
                    }
            );
            dialog.setCancelable(false);
            dialog.show();

        }
    }

    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>(1);
        map.put("id", id);
        Observable<BaseModel<BaseListModel<QuestionBean>>> observable = RtRxOkHttp.getApiService().getExamQuestionData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Type code 1 routes the response to the question-loading branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void clearLocalRecord() {
        recardBean = new ExamLocalRecordBean.RecardBean();
        // Stores null under the user's key instead of removing it. checkLocalRecord later reads
        // that null as no saved exam.
        localRecordBean.getRecardBeanMap().put(App.getInstance().getUserInfoBean().getPhone(), null);
        SPUtils.saveString(this, "exam_loacal", JsonPraise.objToJson(localRecordBean));
    }

    public void questionUp() {
        // At the first question a toast is shown instead. At the last question, questionDown
        // simply does nothing.
        if (mViewPager.getCurrentItem() > 0) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
        } else {
            toastMsg("无上一题");
        }
    }

    public void questionDown() {
        if (mViewPager.getCurrentItem() < viewList.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
        }
    }

    public void setAnswersData(String questionId, AnswersBean answersBean) {

        answersBeans.put(questionId, answersBean);

        // Each saved answer rewrites the whole snapshot by copying the map's values into a new
        // list. The stored elapsed time is the value at this answer, so a resumed exam does not
        // count time spent after the last saved answer.
        recardBean.setId(id);
        List<AnswersBean> list = new ArrayList<>();
        list.addAll(answersBeans.values());
        recardBean.setAnswersBean(list);
        recardBean.setTime_length(timeLength);
        localRecordBean.getRecardBeanMap().put(App.getInstance().getUserInfoBean().getPhone(), recardBean);
        SPUtils.saveString(this, "exam_loacal", JsonPraise.objToJson(localRecordBean));
    }

    public void submitAnswers() {
        showLoading();
        List<AnswersBean> list = new ArrayList<>();
        list.addAll(answersBeans.values());
        // start_time is the value the load response returned, and the elapsed seconds are sent
        // along with the answers.
        Map<String, Object> map = new HashMap<>(4);
        map.put("id", id);
        map.put("answers", list);
        map.put("start_time", startTime);
        map.put("time_lenght", timeLength);
        Observable<BaseModel<ExamResulteBean>> observable = RtRxOkHttp.getApiService().submitExamData(App.getInstance().getToken(), RtRxOkHttp.requestBaseObjectModel(map));
        // Type code 2 routes the result to the submission branch.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }


    @Override
    public void httpResponse(Object response, boolean isSuc, int type) {
        dismissLoading();
        // A failed call only hides the loading indicator, and the activity stays as it was.
        if (!isSuc) {
            return;
        }
        switch (type) {
            case 1:
                BaseModel<BaseListModel<QuestionBean>> questionModel = (BaseModel<BaseListModel<QuestionBean>>) response;
                if (questionModel.errcode == 0) {
                    // Each fragment gets its question, its index and the total count, so a page
                    // can show its place in the exam.
                    for (int i = 0; i < questionModel.data.getRows().size(); i++) {
                        tvTotalNumber.setText(questionModel.data.getRows().size() + "");
                        ExamQuestionFragment fragment = new ExamQuestionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", questionModel.data.getRows().get(i));
                        bundle.putInt("position", i);
                        bundle.putInt("questionNumber", questionModel.data.getRows().size());
                        fragment.setArguments(bundle);
                        viewList.add(fragment);
                    }
                    myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), viewList);
                    mViewPager.setAdapter(myPagerAdapter);
                    startTime = questionModel.data.getStart_time();
                    timeTotalLength = questionModel.data.getTime_length();
                    llTime.setVisibility(View.VISIBLE);
                    // The countdown starts only after the server's time length is known.
                    startTime();
                } else {
                    // A non-zero error code on load shows the server message and closes the
                    // activity.
                    toastMsg(questionModel.errmsg);
                    finish();
                }
                break;
            case 2:
                BaseModel<ExamResulteBean> resultModel = (BaseModel<ExamResulteBean>) response;
                if (resultModel.errcode == 0) {
                    // A marking value of 1 shows the server message and opens no result screen,
                    // while any other value opens the results for this exam. In both cases the
                    // saved record is cleared, so the finished exam is not offered for resuming.
                    if (resultModel.data.getMarking() == 1) {
                        toastMsg(resultModel.data.getMsg());

                    } else {
                        startActivity(new Intent(this, ExamResultsActivity.class).putExtra("id", id));
                    }
                    clearLocalRecord();
                    finish();
                }
                break;
        }
    }

    private void startTime() {
        // Deducts time already spent. For example, a total of 1800 with 600 elapsed leaves 1800 -
        // 600 = 1200 seconds on display.
        timeTotalLength = timeTotalLength - timeLength;
        tvTime.setText(DateUtils.getSecondForMinutesTime(timeTotalLength));
        // The null check keeps a single ticking interval even if startTime runs again.
        if (disposable == null) {
            // Ticks once a second, starting after one second. Views are updated on the main
            // thread.
            disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()) //主线程显示
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            timeLength = timeLength + 1;
                            timeTotalLength = timeTotalLength - 1;
                            // At zero the interval is disposed before submitting, so later ticks
                            // do not send the submission again.
                            if (timeTotalLength <= 0) {
                                tvTime.setText("时间结束");
                                disposable.dispose();
                                toastMsg("时间结束，自动提交");
                                submitAnswers();
                            } else {
                                tvTime.setText(DateUtils.getSecondForMinutesTime(timeTotalLength));
                            }
                        }
                    })
                    .subscribe();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the ticks, so no view updates or automatic submission happen after the
        // activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
