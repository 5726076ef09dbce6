/*
 * Binds a grid of scene entries whose square image size is derived from the screen width and the
 * column count given to the constructor. The size is computed on the first bind, stored in width
 * and then applied to every row's image as both width and height.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.mclibrary.utils.currency.ScreenUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.HomeSceneListBean;

import java.util.List;

/**
 * 列表
 */
public class SceneAdapter extends BaseQuickAdapter<HomeSceneListBean, BaseViewHolder> {

    //显示个数
    private int number;
    //图片的宽高
    private int width;

    public SceneAdapter(int layoutResId, @Nullable List<HomeSceneListBean> data, int number) {
        super(layoutResId, data);
        this.number = number;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSceneListBean item) {
        // Integer arithmetic, computed once; on a 1080 px screen at 3 px per dp with number 4,
        // (1080 - 60 * 5) / 4 - 60 = 135 px. number must be positive or this divides by zero.
        if (width == 0) {
            //计算宽度
            width = (ScreenUtils.getScreenWidth(mContext) - Utils.dp2Px(mContext, 20) * (number + 1)) / number - Utils.dp2Px(mContext, 20);
        }
        helper.setText(R.id.tv_name, item.getTitle());
        ImageView ivImage = helper.getView(R.id.iv_pic);
        //设置宽高
        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        ivImage.setLayoutParams(layoutParams);
        // The check is on param while the image comes from icon, so an item with an icon but an
        // empty param still shows the fixed icon.
        if (TextUtils.isEmpty(item.getParam())) {
            //参数为空时显示固定图标
            ivImage.setImageResource(R.drawable.icon_070);
        } else {
            //加载图片
            App.setImage(mContext, item.getIcon(), ivImage);
        }
    }

}
