/*
 * Abstract RecyclerView adapter over a List, with an optional header view placed at adapter
 * position 0. When a header is set, every data row moves down one position. getItemCount,
 * getItemViewType, onCreateViewHolder, onBindViewHolder, remove and getRealPosition all follow
 * this same offset. Subclasses fill rows in onBind, and row clicks report the data index, not the
 * adapter position.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context context;
    // 存放数据
    public List<T> list;
    /**
     * Layout inflated through RecyclerHolder.getHolder for every non-header row.
     */
    int layoutId;
    private View mHeaderView;
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_NORMAL = 1;


    public BaseRecyclerAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setListToAdapter(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
    }

    // 设置头部
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    // 获取数据总条数
    @Override
    public int getItemCount() {
        // For example, 5 items give 5 rows, or 6 with a header; a null list with a header gives 1
        // row.
        if (mHeaderView == null) {
            return list == null ? 0 : list.size();
        } else {
            return list == null ? 1 : list.size() + 1;
        }
    }

    /**
     * 删除表项
     * @param pos
     */
    public void remove(int pos){
        // Needs a non-null list and a pos within range, otherwise list.remove throws.
        list.remove(pos);
        // 有头部时表项在适配器中的位置为pos+1
        int position = mHeaderView == null ? pos : pos + 1;
        notifyItemRemoved(position);
        // For example, remove pos 2 of 5 with no header: the size becomes 4, row 2 is reported
        // removed, and rows 2 and 3 are rebound. This matters because each row's click listener
        // holds the index it had when bound. Removing the last item skips this step.
        if(pos != list.size()){
            notifyItemRangeChanged(position,list.size()-pos);
        }
    }

    /**
     * 添加多条表项
     * @param data
     */
    public void addList(List<T> data){
        int start = list.size();
        // Needs a non-null list and non-null data.
        list.addAll(data);
        notifyItemRangeInserted(start,data.size());
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // With a header, the header row itself maps to -1.
        return mHeaderView == null ? position : position - 1;
    }

    // 获取表项的布局类型
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same header View instance becomes the header row's item view.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new RecyclerHolder(mHeaderView);
        }
        return RecyclerHolder.getHolder(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        // 如果是头部直接返回
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        // 根据有无头部获得表项的位置，无头部的表项位置和position相同，有头部的位置为position-1
        final int realPosition = mHeaderView == null ? position : position - 1;

        // 点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(realPosition);
                }
            }
        });
        // A null list or a null element passes null to onBind, so subclasses must handle t ==
        // null.
        if (list != null && list.get(realPosition) != null){
            onBind(holder, list.get(realPosition), realPosition);
        }else{
            onBind(holder,null, realPosition);
        }
    }

    /**
     * 数据绑定操作
     *
     * @param holder   RecyclerView.ViewHolder
     * @param t        支持泛型的操作
     * @param position 显示的position
     */
    public abstract void onBind(RecyclerHolder holder, T t, int position);

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
