/*
 * Binds the partner companies list, where each row shows only the item's image loaded through
 * App.setImage into iv_pic; no other BannerBean field is used and rows get no click handling here.
 */
package com.zennoria.training.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.BannerBean;

import java.util.List;

/**
 * 合作企业
 */
public class HomePartnersAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    public HomePartnersAdapter(int layoutResId, @Nullable List<BannerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        //加载图片
        App.setImage(mContext, item.getImage(), helper.getView(R.id.iv_pic));
    }
}
