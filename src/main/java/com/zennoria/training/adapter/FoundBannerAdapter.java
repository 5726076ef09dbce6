/*
 * Supplies the banner pager's pages: each page is a rounded image view built on demand from a
 * BannerBean, loaded through App.setImage and wired to open a course detail screen or a web view
 * when tapped. With two or more banners the pager reports a huge page count and maps each position
 * back into the list by remainder, so swiping can go on in either direction. instantiateItem
 * returns the view itself as the page key, so isViewFromObject compares by identity and
 * destroyItem casts the key back to a View.
 */
package com.zennoria.training.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.RoundImageView;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.BannerBean;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import java.util.List;

/**
 * 发现的广告
 */
public class FoundBannerAdapter extends PagerAdapter {

    private List<BannerBean> mData;
    private Context mContext;

    public FoundBannerAdapter(List<BannerBean> data, Context context) {
        mData = data;
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the virtual position into the list; with 3 banners, position 7 gives 7 % 3 = 1,
        // the second banner.
        final BannerBean bannerBean = mData.get(position % mData.size());
        RoundImageView imageView = new RoundImageView(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setType(false, Utils.dp2Px(mContext, 5));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing when the url is empty or the type is neither "course" nor "url";
                // for "course" the url field carries the course id.
                if (!TextUtils.isEmpty(bannerBean.getUrl())) {
                    switch (bannerBean.getType()) {
                        case "course":
                            mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", bannerBean.getUrl()));
                            break;
                        case "url":
                            mContext.startActivity(new Intent(mContext, WebviewJsBridgeActivity.class).putExtra("url", bannerBean.getUrl()));
                            break;
                    }
                }
            }
        });
        //加载图片
        App.setImage(mContext, bannerBean.getImage(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        // One banner gives a count of 1, so it cannot be swiped; an empty list gives 0, so
        // instantiateItem, whose remainder would divide by zero, is never asked for a page.
        return mData.size() > 1 ? Integer.MAX_VALUE : mData.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
