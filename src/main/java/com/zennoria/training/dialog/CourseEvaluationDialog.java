/*
 * Shows a centered dialog with a text box and a rating control for rating a course. onCreate sets
 * the layout, finds the views and then wires the two buttons. The cancel button only dismisses.
 * The submit button passes Utils.getText of the text box and the rating bar's getRatingCount to
 * the OnClickSureListener given at construction. Submitting does not close the dialog, so whoever
 * handles onSure decides when to dismiss it.
 */
package com.zennoria.training.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.RatingBar;
import com.zennoria.training.R;

public class CourseEvaluationDialog extends Dialog {
    private CourseEvaluationDialog.OnClickSureListener clickSureListener;

    private Button mCloseBtn;
    private Button mSureBtn;
    private EditText etContent;
    private RatingBar ratingBar;

    /**
     * Leaves the listener null, so pressing submit has no effect and only cancel does anything.
     */
    public CourseEvaluationDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    public CourseEvaluationDialog(@NonNull Context context, OnClickSureListener clickSureListener) {
        super(context, R.style.CommonDialog);
        this.clickSureListener = clickSureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluation);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
        }
        // initView must run before setListener, because setListener dereferences the buttons and
        // reads the rating and text fields that initView assigns.
        initView();
        setListener();
    }

    private void initView() {
        mSureBtn = (Button) findViewById(R.id.btn_dialog_submit);
        mCloseBtn = (Button) findViewById(R.id.btn_dialog_cancel);
        etContent = (EditText) findViewById(R.id.et_content);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
    }

    private void setListener() {
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickSureListener != null) {
                    clickSureListener.onSure(Utils.getText(etContent),ratingBar.getRatingCount());
                }

            }
        });
    }

    public interface OnClickSureListener {
        void onSure(String opinText,int level);
    }
}
