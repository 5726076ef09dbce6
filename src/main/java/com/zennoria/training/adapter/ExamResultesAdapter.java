/*
 * Shows exam results grouped by question type. Each group row has a heading with the group name
 * and question count, and a nested six-column grid of question numbers. Tapping a number opens
 * ExamParsingActivity with that question's id plus the full questionIds and questionSns lists.
 * These lists come from the setters and are read when the tap happens.
 */
package com.zennoria.training.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.bean.ExamDetailsListBean;
import com.zennoria.training.ui.exam.ExamParsingActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamResultesAdapter extends BaseQuickAdapter<ExamDetailsListBean, BaseViewHolder> {

    /**
     * Sent whole to the parsing screen on every tap; the setters do not rebind rows because the
     * lists are only read at click time.
     */
    private ArrayList<String> questionIds;
    private ArrayList<String> questionSns;

    public ExamResultesAdapter(int layoutResId, @Nullable List<ExamDetailsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamDetailsListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and inner adapter are built on every bind, so a recycled group row
        // rebuilds its grid for the new group.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 6);
        recyclerView.setLayoutManager(layoutManager);
        ExamResultesNumberAdapter answerCardAdapter = new ExamResultesNumberAdapter(R.layout.item_grid_exam_resultes_number, item.getRows());
        recyclerView.setAdapter(answerCardAdapter);

        answerCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes this group's own rows, so the id is taken from item's list, not
                // from the outer data.
                mContext.startActivity(new Intent(mContext, ExamParsingActivity.class)
                        .putExtra("id", item.getRows().get(position).getId())
                        .putExtra("questionIds", questionIds)
                        .putExtra("questionSns", questionSns));
            }
        });
        // The count is the size of the group's rows, e.g. 5 rows gives 共5题.
        helper.setText(R.id.tv_question_type, item.getGroup_name())
                .setText(R.id.tv_question_number, "共" + item.getRows().size() + "题");

    }

    public void setQuestionIds(ArrayList<String> questionIds) {
        this.questionIds = questionIds;
    }

    public void setQuestionSns(ArrayList<String> questionSns) {
        this.questionSns = questionSns;
    }
}
