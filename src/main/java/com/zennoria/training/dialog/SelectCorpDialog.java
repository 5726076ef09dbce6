/*
 * Lets the user pick one corp from a list shown in a full-width, centered dialog. The constructor
 * stores the list and a listener. onCreate binds the list to a SelectCorpAdapter, preselects the
 * first corp's id and keeps cropId in step with row taps. The submit button reports the current
 * cropId through onSure and the cancel button calls onClose; each then dismisses the dialog.
 */
package com.zennoria.training.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennoria.training.R;
import com.zennoria.training.adapter.SelectCorpAdapter;
import com.zennoria.training.bean.AuthBean;
import com.zennoria.training.views.MaxHeightRecyclerView;

import java.util.List;

public class SelectCorpDialog extends Dialog implements View.OnClickListener {
    private Button mCloseBtn;
    private Button mSureBtn;
    private MaxHeightRecyclerView recyclerView;

    private PromptClickSureListener mListener;
    private Context mContext;
    /**
     * The corp id that onSure will report. It is set to the first entry when the view is built and
     * replaced on each row tap.
     */
    private String cropId;
    private List<AuthBean.CorpListBean> corpList;

    public SelectCorpDialog(Context mContext, List<AuthBean.CorpListBean> corpList, PromptClickSureListener mListener) {
        super(mContext, R.style.CommonDialog);
        this.mContext = mContext;
        this.mListener = mListener;
        this.corpList = corpList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_corp);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        mSureBtn = (Button) findViewById(R.id.btn_dialog_submit);
        mCloseBtn = (Button) findViewById(R.id.btn_dialog_cancel);
        recyclerView = (MaxHeightRecyclerView) findViewById(R.id.recycler_view);

        mSureBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        SelectCorpAdapter mAdapter = new SelectCorpAdapter(R.layout.item_list_select_corp, corpList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Defaults the result to the first corp, so submitting without tapping a row still reports
        // an id. corpList must be non-null and non-empty here, since get(0) on an empty list
        // throws IndexOutOfBoundsException.
        cropId = corpList.get(0).getCorp_id();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setSelectPosition(position);
                // Rebinds every visible row, so the adapter's new select position can show in all
                // rows and not only the tapped one.
                mAdapter.notifyDataSetChanged();
                cropId = mAdapter.getData().get(position).getCorp_id();
            }
        });
        // Removing the decor view's default padding and setting the width to MATCH_PARENT lets the
        // dialog reach both screen edges, while the height wraps its content.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dialog_submit) {
            if (mListener != null) {
                mListener.onSure(cropId);
            }
            dismiss();
        }
        if (v.getId() == R.id.btn_dialog_cancel) {
            if (mListener != null) {
                mListener.onClose();
            }
            dismiss();
        }
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
    }

    public interface PromptClickSureListener {
        void onSure(String cropId);

        void onClose();
    }
}
