/*
 * Abstract base for fragments that implements BaseUI. onCreate builds a LoadingDialog on the host
 * activity, onActivityCreated fetches the InputMethodManager, and onStop closes the loading
 * dialog. It also offers one reused toast, keyboard hiding and an EmptyView builder.
 * hideSoftKeyboard depends on onActivityCreated having run first, because that is where
 * inputMethodManager is set.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.views.EmptyView;
import com.pridatec.mclibrary.views.MyToast;

/**
 * 描述：Fragment的基类
 */

public abstract class BaseFragment extends Fragment implements BaseUI {

    protected static final String TAG = "BaseFragment";
    MyToast toast;

    /**
     * Stays null if construction failed; showLoading and dismissLoading then do nothing.
     */
    private LoadingDialog loading = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If building the dialog fails, the error is only logged and the fragment carries on
        // without a loading dialog.
        try {
            if (loading == null)
                loading = new LoadingDialog(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected InputMethodManager inputMethodManager;

    /**
     * 初始化输入管理器
     *
     * @param savedInstanceState 保存数据
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the fragment to be attached, because it goes through getActivity().
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * @see：显示弹出框
     */
    @Nullable
    protected void showLoading() {
        try {
            // No dialog is shown while the fragment is being removed.
            if (loading != null && !isRemoving() && !loading.isShowing()) {
                loading.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * findViewById
     *
     * @param id id
     * @param <T> control type
     * @return control instance
     */
    protected <T extends View> T findView(int id, View view) {
        return (T) view.findViewById(id);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Ensures a dialog still showing is closed whenever the fragment stops.
        if (loading != null) {
            dismissLoading();
        }
    }

    /**
     * 吐司
     */
    public void toastMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // A single MyToast is created on the first call, and later calls only swap its text
            // before showing it again.
            if (toast == null){
                toast = MyToast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            }else{
                toast.setMsg(msg);
            }
            toast.show();
        }
    }

    /**
     * @see 隐藏弹出框
     */
    protected void dismissLoading() {
        try {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Exact equality check: a mode that combines STATE_HIDDEN with adjust flags does not
        // match, so it falls through to hiding.
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            return;
        if (getActivity().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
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
        EmptyView emptyView = new EmptyView(getActivity());
        // A drawableId of 0 selects the default pcbg_img picture.
        emptyView.setEmptyPic(drawableId == 0 ? R.drawable.pcbg_img : drawableId);
        emptyView.setEmptyText(message);
        emptyView.setListener(listener);
        return emptyView;
    }

}
