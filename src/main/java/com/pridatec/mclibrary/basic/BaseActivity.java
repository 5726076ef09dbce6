/*
 * Abstract base for activities. onCreate builds a LoadingDialog, and showLoading and
 * dismissLoading drive it. It also offers toast and snackbar messages, typed findView lookups,
 * hiding the keyboard, a formatted current time and an EmptyView builder. Subclasses must call
 * super.onCreate before the loading methods can do anything.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.views.EmptyView;
import com.pridatec.mclibrary.views.MyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：activity的基类
 */

public abstract class BaseActivity extends AppCompatActivity {

    public LoadingDialog mLoadingDialog;  //加载
    protected static final String TAG = "BaseActivity"; //打印tag

    /**
     * 重写父类方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the dialog cannot be built, the activity finishes instead of running without it.
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    /**
     * 吐司
     */
    public void toastMsg(String msg) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(msg))
            MyToast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 吐司
     */
    public void toastMsg(View v, String msg) {
        // The message is not checked, and v must be attached to a layout for Snackbar to find a
        // parent.
        Snackbar.make(v, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void showLoading() {
        try {
            // The dialog is skipped while the activity is finishing, and the isShowing check stops
            // a second show() on a dialog that is already visible.
            if (mLoadingDialog != null && !isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void dismissLoading() {
        try {
            // Also skipped while finishing, so a dialog that is open at that point is left to
            // close with its window.
            if (mLoadingDialog != null && !isFinishing() && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * findViewById
     *
     * @param id id
     * @param <T> control type
     * @return control instance
     */
    protected <T extends View> T findView(int id) {
        // Unchecked cast: if the caller asks for the wrong type, the ClassCastException appears
        // where the result is assigned, not here.
        return (T) findViewById(id);
    }
    protected <T extends View> T findView(int id,   View view) {
        return (T) view.findViewById(id);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * 关闭软键盘
     * */
    public void hideKeyboard() {
        try {
            // A focused view is needed for its window token; with no focus the keyboard is left
            // alone.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**获取当前时间*/
    public String getCurrentTime() {
        // A new formatter is made on each call, using the default locale and time zone; it gives
        // year, month and day with Chinese unit characters, then 24-hour time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return sdf.format(new Date(System.currentTimeMillis()));
    }


    /**
     * 创建空数据视图
     *
     * @param message    提示文字
     * @param drawableId 图片资源，为0时使用默认图片
     * @param listener   点击监听
     * @return 空数据视图
     */
    public EmptyView getEmptView(String message, int drawableId, EmptyView.OnEmptyViewClickListener listener) {
        EmptyView emptyView = new EmptyView(this);
        // A drawableId of 0 selects the default pcbg_img picture.
        emptyView.setEmptyPic(drawableId == 0 ? R.drawable.pcbg_img : drawableId);
        emptyView.setEmptyText(message);
        emptyView.setListener(listener);
        return emptyView;
    }
}
