package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.List;

/**
 * 描述：BaseAdapter的基类
 */

public abstract class BasicAdapter<T> extends BaseAdapter {

    public BasicAdapter(List<T> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    protected List<T> list;
    protected Context context;
    protected static final String TAG = "com.pridatec.mclibrary.basic.BasicAdapter";

    /**
     *
     * @see：初始化数据
     */
    public void setListForAdapter(List<T> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // A null list returns null; a position out of range throws from List.get.
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when items move.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * 泛型查找控件
     *
     * @param id   控件id
     * @param view 所在的父视图
     * @return 找到的控件
     */
    protected <E extends View> E findView(int id, View view) {
        return (E) view.findViewById(id);
    }

    /**
     * 加载布局
     *
     * @param layoutId 布局资源id
     * @return 加载出的视图
     */
    protected View inflateView(Context context, int layoutId) {
        // With a null root, the layout_* attributes on the layout's root element are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 吐司
     */
    public void toastMsg(String msg) {
        // Unlike the activity helper, this does not skip empty messages.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
