/*
 * Loads and shows the score of one exam, identified by the id passed in the starting Intent.
 * setOthers sets the title and calls getData, which shows a loading indicator and sends the id
 * with the user's token as request 1. httpResponse later hides the indicator. For a successful
 * request 1 with errcode 0, it fills in the score, attempt count, question count and duration and
 * reveals the content. The two buttons open the answer details or a make-up exam for the same id.
 */
package com.zennoria.training.ui.exam;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.ExamScoreBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ExamResultsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_exam_number)
    TextView tvExamNumber;
    @BindView(R.id.tv_question_number)
    TextView tvQuestionNumber;
    @BindView(R.id.tv_time_length)
    TextView tvTimeLength;
    @BindView(R.id.btn_details)
    Button btnDetails;
    @BindView(R.id.btn_make_up_exam)
    Button btnMakeUpExam;
    /**
     * Exam id taken from the Intent; null if the extra is absent.
     */
    private String id;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_exam_results);
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back_black);
        titleName.setText("考试成绩");
        getData();
    }

    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>(1);
        map.put("id", id);
        Observable<BaseModel<ExamScoreBean>> observable = RtRxOkHttp.getApiService().
                getExamScoreData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // The request code 1 given here is what httpResponse checks to recognise this reply.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @OnClick({R.id.btn_details, R.id.btn_make_up_exam, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_details:
                // The details screen opens on top of this one, while the make-up branch below also
                // finishes this screen.
                startActivity(new Intent(this, ExamResultsListActivity.class).putExtra("id", id));
                break;
            case R.id.btn_make_up_exam:
                startActivity(new Intent(this, ExamQuestionActivity.class).putExtra("id", id));
                finish();
                break;
        }
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Hidden on every reply, including failed ones, which otherwise leave the content area
        // hidden.
        dismissLoading();
        if (isSuccess && requestCode == 1) {
            BaseModel<ExamScoreBean> scoreModel = (BaseModel<ExamScoreBean>) response;
            // errcode 0 means the call succeeded; any other code shows errmsg and closes the
            // screen.
            if (scoreModel.errcode == 0) {
                tvScore.setText(scoreModel.data.getScore());
                tvExamNumber.setText(scoreModel.data.getAlready_exam_num());
                tvQuestionNumber.setText(scoreModel.data.getNumber() + "题");
                tvTimeLength.setText(DateUtils.getSecondForMinutesTime(scoreModel.data.getTime_length()));
                // Status 0 takes the first styling branch; any other value takes the second.
                if (scoreModel.data.getStatus() == 0) {
                    llBg.setBackgroundResource(R.drawable.icon_087);
                    tvStatus.setText("未通过");
                    tvStatus.setTextColor(Color.parseColor("#C93131"));
                    tvScore.setTextColor(Color.parseColor("#C93131"));
                } else {
                    llBg.setBackgroundResource(R.drawable.icon_086);
                    tvStatus.setText("通过");
                    tvStatus.setTextColor(Color.parseColor("#009c86"));
                    tvScore.setTextColor(Color.parseColor("#009c86"));
                }
                // Each button is shown only when its flag is exactly 1; any other value hides it.
                btnDetails.setVisibility(scoreModel.data.getExam_explain() == 1 ? View.VISIBLE : View.GONE);
                btnMakeUpExam.setVisibility(scoreModel.data.getMake_up() == 1 ? View.VISIBLE : View.GONE);
                // Content becomes visible only here, after every field has been filled.
                llContent.setVisibility(View.VISIBLE);
            } else {
                toastMsg(scoreModel.errmsg);
                finish();
            }
        }

    }

}
