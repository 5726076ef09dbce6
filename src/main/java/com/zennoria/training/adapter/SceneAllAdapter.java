/*
 * Binds the full scene list, sizing each row's content container as a square whose side comes from
 * the screen width and the column count. The side is computed on the first bind and reused for
 * every row, and the icon is always loaded through App.setImage.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.utils.currency.ScreenUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.HomeSceneListBean;

import java.util.List;

/**
 * 列表-全部
 */
public class SceneAllAdapter extends BaseQuickAdapter<HomeSceneListBean, BaseViewHolder> {

    //显示个数
    private int number;
    //图片的宽高
    private int width;

    public SceneAllAdapter(int layoutResId, @Nullable List<HomeSceneListBean> data, int number) {
        super(layoutResId, data);
        this.number = number;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSceneListBean item) {
        // Computed once and cached in width; on a 1080 px screen at 3 px per dp with number 4,
        // (1080 - 30 * 5) / 4 = 232 px after integer division. number must be positive or this
        // divides by zero.
        if (width == 0) {
            //计算宽度
            width = (ScreenUtils.getScreenWidth(mContext) - Utils.dp2Px(mContext, 10) * (number + 1)) / number;
        }
        helper.setText(R.id.tv_name, item.getTitle());
        ImageView ivImage = helper.getView(R.id.iv_pic);
        // ll_content must exist in the layout with layout params already set, since those are read
        // and edited here.
        LinearLayout llContent = helper.getView(R.id.ll_content);
        //设置宽高
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        llContent.setLayoutParams(layoutParams);
        //加载图片
        App.setImage(mContext, item.getIcon(), ivImage);
    }

}
