/*
 * Center-crops the Glide bitmap to the requested output size, then redraws it with rounded corners
 * into a second bitmap. When the crop is a separate bitmap, its buffer is handed back to the pool.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 描述：Glide圆角图片（居中裁剪后加圆角）
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    /**
     * @param radius 圆角，单位dp
     */
    public GlideRoundTransform(Context context, int radius) {
        super(context);
        // The dp radius is converted to pixels once here; e.g. 8dp at density 3 is 24px.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop draws into a pooled bitmap when one is available, and returns toTransform
        // itself when that bitmap already has the output size.
        Bitmap source = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // The intermediate crop is no longer needed once it has been drawn. It goes back to the
        // pool, or is recycled if the pool rejects it, but never when it is Glide's input bitmap.
        if (source != toTransform && !pool.put(source))
            source.recycle();
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so results with different radii are cached separately.
        return getClass().getName() + radius;
    }
}
