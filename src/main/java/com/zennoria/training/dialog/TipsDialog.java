/*
 * Shows a dialog whose content layout and gravity are chosen by the caller, sized to fill the
 * window. The main_menu_animstyle window animation is applied only when gravity is BOTTOM. Calling
 * setAutoDissmiss(true) before the dialog is first shown makes onCreate schedule its own
 * dismissal.
 */
package com.zennoria.training.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zennoria.training.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提示操作
 * **/
public class TipsDialog extends Dialog {
    private Context context;
    private int layout;
    private int gravity = Gravity.CENTER;
    private boolean isAutoDissmiss;

    public TipsDialog(Context context, int layout,int gravity) {
        super(context, R.style.TipsDialog);
        this.context = context;
        this.layout = layout;
        this.gravity=gravity;
    }

    /**
     * Read only in onCreate, which runs once per dialog instance, so changing it after the dialog
     * has been created has no effect on that instance.
     */
    public void setAutoDissmiss(boolean autoDissmiss) {
        isAutoDissmiss = autoDissmiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        Window window= getWindow();
        if (window!= null) {
            window.setGravity(gravity);
            // The animation is chosen by exact equality, so a gravity that combines BOTTOM with
            // other flags gets no animation.
            if (gravity==Gravity.BOTTOM){
                window.setWindowAnimations(R.style.main_menu_animstyle);
            }
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        if (isAutoDissmiss) {
            // Closes the dialog 800 ms after it is created, then ends the timer's thread.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dismiss();
                    timer.cancel();
                }
            }, 800);
        }
    }
}
