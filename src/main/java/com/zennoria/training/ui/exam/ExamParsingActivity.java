/*
 * Shows the review of one answered exam question and lets the user step to the previous or next
 * question of a list the caller passes in. The intent supplies the current question id and two
 * lists, questionIds and questionSns, that are read at the same index; position, the index of id
 * in questionIds, ties them together. On start the screen requests the question's details with
 * request code 1, and httpResponse passes a successful reply to setData. setData fills in the
 * question, the user's answers, the correct answer, the explanation and any notes. Moving to
 * another question starts a new instance with the neighbouring id and the same lists, then closes
 * this one.
 */
package com.zennoria.training.ui.exam;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.ExamQuestionAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.QuestionBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.views.ResizableImageView;
import com.zennoria.training.views.SpaceItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 答题解析
 */
public class ExamParsingActivity extends BaseActivity implements HttpRxListener {

    /**
     * ExamParsingActivity$$ViewBinder fills these fields once the layout is set and nulls them on
     * unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_exam_type)
    TextView tvExamType;
    @BindView(R.id.tv_exam_number)
    TextView tvExamNumber;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.iv_exam_pic)
    ResizableImageView ivExamPic;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_question_status)
    ImageView ivQuestionStatus;
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_parsing_content)
    TextView tvParsingContent;
    @BindView(R.id.ll_parsing)
    LinearLayout llParsing;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_correct_info)
    TextView tvCorrectInfo;
    @BindView(R.id.tv_notes_info)
    TextView tvNotesInfo;
    @BindView(R.id.tv_notes)
    TextView tvNotes;

    /**
     * Renders the answer options; it starts with no data and setData fills it.
     */
    private ExamQuestionAdapter mAdapter;
    private String id;
    /**
     * Index of id in questionIds, set in setOthers; it selects entries from both lists and bounds
     * the previous and next moves.
     */
    private int position;
    /**
     * Ids of all questions in the set, in display order; questionSns holds each one's displayed
     * number at the same index.
     */
    private ArrayList<String> questionIds;
    private ArrayList<String> questionSns;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_exam_parsing);
        // setOthers and setData read these lists directly, so a caller has to pass all three
        // extras.
        id = getIntent().getStringExtra("id");
        questionIds = getIntent().getStringArrayListExtra("questionIds");
        questionSns = getIntent().getStringArrayListExtra("questionSns");
        // Passing null data leaves the option list empty until the detail reply arrives.
        mAdapter = new ExamQuestionAdapter(R.layout.item_list_exam_question, null);
    }

    @Override
    public void setListener() {
        // Spacing of 10 dp is converted to pixels for this display; recyclerView must already be
        // bound when this runs.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(Utils.dp2Px(this, 10f), 1);
        itemDecoration.setIncludeEdge(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back_black);
        titleName.setText("答题解析");
        // indexOf gives -1 when id is not in the list.
        position = questionIds.indexOf(id);
        tvTotalNumber.setText(questionIds.size()+"");
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // httpResponse dismisses this loader whatever the outcome.
        showLoading();
        Map<String, String> map = new HashMap<>(1);
        map.put("id", id);
        Observable<BaseModel<QuestionBean>> observable = RtRxOkHttp.getApiService()
                .getExamDetailsData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 1 is the only code this screen sends, and httpResponse acts on no other.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @OnClick({R.id.iv_back, R.id.ll_up, R.id.ll_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_up:
                // With five questions, index 0 gives a toast on previous and index 4 gives a toast
                // on next; any other index opens its neighbour.
                if (position==0){
                    toastMsg("无上一题");
                }else {
                    openActivity(position-1);
                }
                break;
            case R.id.ll_down:
                if (position==questionIds.size()-1){
                    toastMsg("无下一题");
                }else {
                    openActivity(position+1);
                }
                break;
        }
    }

    /**
     * The parameter hides the field: it is the index to open, not the current one.
     */
    private void openActivity(int position){
        startActivity(new Intent(this,ExamParsingActivity.class)
                .putExtra("id",questionIds.get(position))
                .putExtra("questionIds",questionIds)
                .putExtra("questionSns",questionSns));
        // Finishing after the start keeps a single review screen on the back stack, so back leaves
        // the review instead of going through each question visited.
        finish();
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // The loader is dismissed before the result is checked, so a failed request does not leave
        // it showing.
        dismissLoading();
        if (isSuccess && requestCode == 1) {
            BaseModel<QuestionBean> answerModelBaseModel = (BaseModel<QuestionBean>) response;
            // Only errcode 0 fills the screen; any other value leaves the content area as the
            // layout set it.
            if (answerModelBaseModel.errcode == 0) {
                setData(answerModelBaseModel.data);
            }
        }
    }

    /**
     * 设置数据
     */
    private void setData(QuestionBean data) {
        llContent.setVisibility(View.VISIBLE);
        tvExamType.setText(data.getType().getVal());
        // The displayed number and the question are joined, e.g. number "3" and question text Q
        // give "3、Q".
        tvExamTitle.setText(questionSns.get(position)+"、"+data.getQuestion());
        // Integer addition runs before the string join, so position 2 in a list of 10 gives 3,
        // then "3/10".
        tvExamNumber.setText(position+1+"/"+questionIds.size());
        ivExamPic.setVisibility(TextUtils.isEmpty(data.getQuestion_img()) ? View.GONE : View.VISIBLE);
        App.setImage(this, data.getQuestion_img(), ivExamPic);
        // Keys 1 and 3 use single selection and key 2 multiple selection; any other key shows the
        // user's own text in a disabled field and hides the options and the correct answer.
        switch (data.getType().getKey()) {
            case 1:
                mAdapter.setRadio(true);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case 2:
                mAdapter.setRadio(false);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case 3:
                mAdapter.setRadio(true);
                recyclerView.setVisibility(View.VISIBLE);
                break;
            default:
                etContent.setText(data.getMy_answers());
                etContent.setEnabled(false);
                etContent.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tvCorrectAnswer.setVisibility(View.GONE);
                tvCorrectInfo.setVisibility(View.GONE);
                break;
        }
        // Collects the indexes of options whose key appears in the user's comma-separated answer;
        // my_answers "A,C" with option keys A, B, C, D gives [0, 2].
        List<Integer> list = new ArrayList<>();
        List<String> temp = Arrays.asList(data.getMy_answers().split(","));
        int i = 0;
        while (i < data.getOption().size()) {
            if (temp.contains(data.getOption().get(i).getKey())) {
                list.add(i);
            }
            i++;
        }
        // Selection, type and review mode are set before setNewData, so the adapter already has
        // them when it draws the options.
        mAdapter.setSelectListId(list);
        mAdapter.setType(data.getType().getKey());
        mAdapter.setParsing(true);
        mAdapter.setNewData(data.getOption());
        // A status other than "right" or "wrong" leaves the status image unchanged.
        if ("right".equals(data.getStatus())) {
            ivQuestionStatus.setImageResource(R.drawable.icon_089);
        } else if ("wrong".equals(data.getStatus())) {
            ivQuestionStatus.setImageResource(R.drawable.icon_088);
        }
        tvCorrectAnswer.setText(data.getRight_answers());
        tvParsingContent.setText(data.getExplain());
        // Notes and their label are made visible only when notes is non-empty; otherwise they keep
        // the visibility they had.
        if (!TextUtils.isEmpty(data.getNotes())){
            tvNotes.setVisibility(View.VISIBLE);
            tvNotesInfo.setVisibility(View.VISIBLE);
            tvNotes.setText(data.getNotes());
        }
    }
}
