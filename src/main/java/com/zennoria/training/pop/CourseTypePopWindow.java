/*
 * Shows a full-width drop-down list of string options under an anchor view and reports which row
 * was chosen. The constructor stores the host window, listener and options, then initView builds
 * the list and its click handling. show() opens the popup and dims the host window to 0.7 alpha; a
 * row tap marks that row as selected, passes its index to the listener and closes the popup. On
 * API 24 and above, showAsDropDown sizes the popup to reach from the anchor's bottom edge to the
 * screen bottom.
 */
package com.zennoria.training.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennoria.training.R;
import com.zennoria.training.adapter.CourseTypeSelectAdapter;

import java.util.List;

public class CourseTypePopWindow extends PopupWindow {
    private View view;
    private Context context;
    /**
     * Host activity window whose alpha setWindowAlph changes; it is not the popup's own window.
     */
    private Window window;
    private SelectPopOnSelectListener selectListener;
    /**
     * Option labels shown by the adapter; the index passed to onSelect is a position in this list.
     */
    private List<String> menus;
    CourseTypeSelectAdapter selectAdapter;
    RecyclerView recycleView;
    public CourseTypePopWindow(@NonNull Context context, @NonNull List<String> menu,
                               @NonNull SelectPopOnSelectListener listener, @NonNull Window window) {
        this.context = context;
        this.window = window;
        this.selectListener = listener;
        this.menus = menu;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.popup_course_type, null);
        recycleView = (RecyclerView) view.findViewById(R.id.degreeRV);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        selectAdapter = new CourseTypeSelectAdapter(R.layout.item_list_course_type_select, menus);
        recycleView.setAdapter(selectAdapter);
        // Tapping the view with id "view" closes the popup without calling the listener.
        view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored before the listener runs, and notifyDataSetChanged
                // rebinds every row so the old mark is cleared and the new one shown.
                selectAdapter.setSelectPosition(position);
                selectAdapter.notifyDataSetChanged();
                selectListener.onSelect(position);
                dismiss();
            }
        });
        // Clicks on a row's child views get the same handling as clicks on the row, so either kind
        // selects the row.
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectAdapter.setSelectPosition(position);
                selectAdapter.notifyDataSetChanged();
                selectListener.onSelect(position);
                dismiss();
            }
        });
        //设置PopupWindow的view
        this.setContentView(view);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置点击弹窗外隐藏自身
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
    }


    /**
     * 设置窗口的相关属性
     */
    public void setWindowAlph(float alpha) {
        // Dimming works by changing the host window's layout params; 0.7 leaves it 70% opaque.
        // Within this class only show() calls it.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }


    /**
     * 显示弹出菜单
     */
    public void show(View view) {
        showAsDropDown(view);
        setWindowAlph(0.7f);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 7.0 弹窗设置高度 全屏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // getGlobalVisibleRect gives the anchor's visible bounds in screen coordinates, so
            // bottom is measured from the top of the screen.
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int anchorBottom = visibleFrame.bottom;
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // Example: screen height 1920 and anchor bottom 300 give a popup 1620 px tall. This
            // replaces the WRAP_CONTENT height set in initView.
            setHeight(screenHeight - anchorBottom);
        }
        super.showAsDropDown(anchor);
    }

    //下拉列表项选择
    public interface SelectPopOnSelectListener {
        /**
         * Called once per selection, before the popup is dismissed.
         */
        void onSelect(int position);
    }

}
