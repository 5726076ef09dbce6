/*
 * Application class built on MultiDexApplication that offers static Glide helpers. The helpers
 * load a URL, resource id or byte array into an ImageView with placeholders, error images and
 * transforms (rounded corners, circle, blur, GIF). It also keeps one static string, set with
 * setBug and read with getbug. The helpers keep no state of their own, and each one needs a
 * Context and a target ImageView.
 */
package com.pridatec.mclibrary.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.views.GlideCircleTransform;
import com.pridatec.mclibrary.views.GlideRoundTransform;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static void setImage(Context mContext, String url, ImageView image) {
        Glide.with(mContext).load(url).asBitmap().placeholder(R.mipmap.bg_defult).dontAnimate().into(image);
    }

    /**
     * A null or empty URL sets icon_header directly and skips Glide. Otherwise icon_header is both
     * the placeholder and the error image.
     */
    public static void setHeaderImage(Context mContext, String url, ImageView image) {
        if (TextUtils.isEmpty(url))
            image.setImageResource(R.mipmap.icon_header);
        else
            Glide.with(mContext).load(url).asBitmap().placeholder(R.mipmap.icon_header).error(R.mipmap.icon_header).dontAnimate().into(image);
    }

    /**
     * Raw bytes are loaded with no placeholder, no error image and no transform.
     */
    public static void setImage(Context mContext, byte[] url, ImageView image) {
        Glide.with(mContext).load(url).into(image);
    }

    /**
     * A single string for the whole process, shared through setBug and getbug.
     */
    private static String bug;

    public static void setBug(String bug) {
        App.bug = bug;
    }

    public static String getbug() {
       return bug;
    }

    public static void setGifImage(Context mContext, int id, ImageView image) {
        // SOURCE caches the original GIF data on disk rather than decoded frames.
        Glide.with(mContext).load(id).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
    }

    public static void setRoundImage(Context mContext, String url, ImageView image) {
        // Corner radius 10 goes to GlideRoundTransform, img2 is shown on error, and both the
        // source and the transformed result are disk-cached.
        Glide.with(mContext).load(url)
                .error(R.mipmap.img2)
                .placeholder(R.mipmap.bg_defult)
                .transform(new GlideRoundTransform(mContext, 10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(image);
    }


    public static void setCircleImage(Context mContext, String url, ImageView image) {
        Glide.with(mContext).load(url).placeholder(R.mipmap.bg_defult).transform(new GlideCircleTransform(mContext)).into(image);
    }

    public static void setCircleImage(Context mContext, int id, ImageView image) {
        Glide.with(mContext).load(id).placeholder(R.mipmap.bg_defult).transform(new GlideCircleTransform(mContext)).into(image);
    }


    public static void setCircleImage(Context mContext, byte[] url, ImageView image) {
        Glide.with(mContext).load(url).placeholder(R.mipmap.bg_defult).transform(new GlideCircleTransform(mContext)).into(image);
    }

    public static void setBlurImage(Context mContext, String url, ImageView image) {
        // The wasabeef BlurTransformation uses blur radius 14 and downsampling factor 3.
        Glide.with(mContext).load(url).dontAnimate().bitmapTransform(new BlurTransformation(mContext, 14, 3)).into(image);
    }

}
