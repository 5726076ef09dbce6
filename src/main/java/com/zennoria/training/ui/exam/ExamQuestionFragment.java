/*
 * Shows one exam question inside ExamQuestionActivity and records the user's answer in that
 * activity. initView reads the question, its position and the total count from the arguments.
 * setListener sets up the option list and decides whether this is the last question. setOthers
 * then fills the text, restores any saved answer from the activity's record and shows either the
 * submit or the next button, so it depends on both earlier steps having run. Tapping the next row
 * checks that an answer exists, saves it as comma-joined option keys or free text, and asks the
 * activity to advance or submit.
 */
package com.zennoria.training.ui.exam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.adapter.ExamQuestionAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.AnswersBean;
import com.zennoria.training.bean.QuestionBean;
import com.zennoria.training.views.ResizableImageView;
import com.zennoria.training.views.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamQuestionFragment extends BaseFragment {

    @BindView(R.id.tv_exam_type)
    TextView tvExamType;
    @BindView(R.id.tv_exam_number)
    TextView tvExamNumber;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.iv_exam_pic)
    ResizableImageView ivExamPic;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_question_status)
    ImageView ivQuestionStatus;
    @BindView(R.id.ll_parsing)
    LinearLayout llParsing;
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_parsing_content)
    TextView tvParsingContent;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Zero-based index of this question among questionNumber questions.
     */
    private int position;
    private int type;
    private int questionNumber;
    private QuestionBean bean;
    /**
     * True only on the last question, where the next row submits instead of advancing.
     */
    private boolean isSubmit;
    private ExamQuestionAdapter mAdapter;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_exam_question, null);
        // Created without data; the options are loaded in setOthers through setNewData.
        mAdapter = new ExamQuestionAdapter(R.layout.item_list_exam_question, null);
        position = getArguments().getInt("position");
        questionNumber = getArguments().getInt("questionNumber");
        // A missing arguments bundle makes these lines throw, and a missing "bean" entry leaves
        // bean null, which then fails in setOthers.
        bean = (QuestionBean) getArguments().getSerializable("bean");
    }

    @Override
    public void setListener() {
        SpaceItemDecoration decoration = new SpaceItemDecoration(Utils.dp2Px(getActivity(), 10), 1);
        decoration.setIncludeEdge(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setNestedScrollingEnabled(false);
        // Example: with questionNumber 10, only position 9 sets this true; with questionNumber 0
        // no position does.
        isSubmit = (position == (questionNumber - 1));
    }

    @Override
    public void setOthers() {
        tvExamType.setText(bean.getType().getVal());
        tvExamTitle.setText(bean.getSn() + "、" + bean.getQuestion());
        // Shown one-based, so position 0 of 10 reads "1/10".
        tvExamNumber.setText((position + 1) + "/" + questionNumber);
        ivExamPic.setVisibility(TextUtils.isEmpty(bean.getQuestion_img()) ? View.GONE : View.VISIBLE);
        App.setImage(getActivity(), bean.getQuestion_img(), ivExamPic);
        String answer = "";
        // Scans the activity's saved answers for this question's id. There is no break, so if
        // several entries share the id the last one wins; with no match answer stays empty.
        if (((ExamQuestionActivity) getActivity()).recardBean.getAnswersBean() != null)
            for (AnswersBean answersBean : ((ExamQuestionActivity) getActivity()).recardBean.getAnswersBean()) {
                if (bean.getId().equals(answersBean.getId())) {
                    answer = answersBean.getVal();
                }
            }
        // Keys 1 and 3 put the adapter in single-choice mode and key 2 in multiple-choice mode.
        // Any other key shows the edit box instead and hides the option list.
        switch (bean.getType().getKey()) {
            case 1:
                mAdapter.setRadio(true);
                recyclerView.setVisibility(View.VISIBLE);
                setLocalRecord(answer);
                break;
            case 2:
                mAdapter.setRadio(false);
                recyclerView.setVisibility(View.VISIBLE);
                setLocalRecord(answer);
                break;
            case 3:
                mAdapter.setRadio(true);
                recyclerView.setVisibility(View.VISIBLE);
                setLocalRecord(answer);
                break;
            default:
                etContent.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                // Lets the container take focus ahead of the edit box.
                llContent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                etContent.setText(answer);
                break;
        }
        // The indices restored above are positions in bean.getOption(), the same list loaded here,
        // so the selection lines up with the rows.
        mAdapter.setType(bean.getType().getKey());
        mAdapter.setParsing(false);
        mAdapter.setNewData(bean.getOption());
        if (isSubmit) {
            tvSubmit.setVisibility(View.VISIBLE);
            tvDown.setVisibility(View.GONE);
        } else {
            tvSubmit.setVisibility(View.GONE);
            tvDown.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置选中的对应数据
     */
    private void setLocalRecord(String answer) {
        // Example: answer "A,C" against options keyed A, B, C, D gives indices [0, 2]. Matching is
        // exact, so a space around a key prevents a match. An empty answer leaves the adapter's
        // selection untouched.
        if (!TextUtils.isEmpty(answer)) {
            List<Integer> list = new ArrayList<>();
            List<String> selectList = Arrays.asList(answer.split(","));
            for (int i = 0; i < bean.getOption().size(); i++) {
                if (selectList.contains(bean.getOption().get(i).getKey()))
                    list.add(i);
            }
            mAdapter.setSelectListId(list);
        }
    }

    @OnClick({R.id.iv_exam_pic, R.id.ll_down, R.id.ll_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_up:
                ((ExamQuestionActivity) getActivity()).questionUp();
                break;
            case R.id.ll_down:
                // Key 4 is answered in the edit box and every other type by selecting options. An
                // empty answer shows a toast and returns, so nothing is saved and the screen does
                // not move.
                if (bean.getType().getKey() != 4) {
                    if (mAdapter.getSelectListId().size() == 0) {
                        toastMsg("本题目未做答");
                        return;
                    }
                } else if (EmptyUtil.isEmpty(etContent)) {
                    toastMsg("本题目未做答");
                    return;
                }
                //本地保存数据
                saveAnswers();
                if (isSubmit) {
                    ((ExamQuestionActivity) getActivity()).submitAnswers();
                } else
                    ((ExamQuestionActivity) getActivity()).questionDown();
                break;
            case R.id.iv_exam_pic:
                break;
        }
    }


    /**
     * 本地保存数据
     */
    private void saveAnswers() {
        AnswersBean answersBean = new AnswersBean();
        StringBuffer sb = new StringBuffer();
        // Example: selected indices [0, 2] on options keyed A, B, C build "A,C," and the trailing
        // comma is removed below. The length check keeps an empty selection from throwing.
        if (bean.getType().getKey() != 4) {
            for (Integer selectAnswer : mAdapter.getSelectListId()) {
                sb.append(bean.getOption().get(selectAnswer).getKey());
                sb.append(",");
            }
            if (sb.length() > 0)
                sb.deleteCharAt(sb.length() - 1);
        } else {
            // Free-text answers are stored as typed, without splitting.
            sb.append(Utils.getText(etContent));
        }
        answersBean.setId(bean.getId());
        // Keyed by question id, the same id setOthers matches on when it restores the answer.
        answersBean.setVal(sb.toString());
        ((ExamQuestionActivity) getActivity()).setAnswersData(bean.getId(), answersBean);
    }
}
