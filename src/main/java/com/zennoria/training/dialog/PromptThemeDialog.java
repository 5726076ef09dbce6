/*
 * The constructors only store the texts and the listener; the views are filled in onCreate, which
 * runs when the dialog is first shown. Changing a field after that first show does not update the
 * layout.
 */
package com.zennoria.training.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennoria.training.R;

/**
 * Confirm dialog. Each button calls the listener (sure → onSure, cancel → onClose) and then
 * closes the dialog. A null cancel text leaves only the sure button; no caller sets a title.
 */
public class PromptThemeDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String cancelText;
    private String sureText;
    private PromptClickSureListener mListener;

    /**
     * Short form that supplies default labels for both buttons, so the cancel button is always
     * shown.
     */
    public PromptThemeDialog(Context context, String content, PromptClickSureListener mListener) {
        this(context, content, null, "取消", "确定", mListener);
    }

    /**
     * mListener must be non-null, because onClick calls it without a check.
     */
    public PromptThemeDialog(Context context, String content, String title, String cancelText, String sureText,
                             PromptClickSureListener mListener) {
        super(context, R.style.CommonDialog);
        this.content = content;
        this.cancelText = cancelText;
        this.sureText = sureText;
        this.mListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_theme);
        TextView tvCancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        TextView tvSure = (TextView) findViewById(R.id.tv_dialog_sure);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        // A null cancelText hides the cancel button and the v_dialog_line view together, so the
        // sure button stands alone.
        if (cancelText == null) {
            tvCancel.setVisibility(View.GONE);
            findViewById(R.id.v_dialog_line).setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelText);
        }
        tvSure.setText(sureText);
        // The cancel button is wired even when hidden; a GONE view receives no clicks, so only the
        // sure button can fire in that case.
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that does not come from tv_dialog_sure counts as cancel, so another view wired
        // to this listener would also call onClose.
        if (v.getId() == R.id.tv_dialog_sure) {
            mListener.onSure();
        } else {
            mListener.onClose();
        }
        // Dismisses only after the callback returns, so the listener runs while the dialog is
        // still showing.
        dismiss();
    }

    public interface PromptClickSureListener {
        void onSure();

        void onClose();
    }
}
