/*
 * Starts a camera or gallery pick through the host activity. When the activity hands its result to
 * onActivityResult, the picture is decoded, scaled, compressed once to JPEG and returned in the
 * forms the caller asked for. startSelect stores the request code, listener and requested types in
 * fields, so each instance has one selection in progress and a new call replaces the previous one.
 * Internal request codes are used for the system intents, and the caller's code is only echoed
 * back to the listener. When camera permission is missing, startSelect only requests it and starts
 * nothing.
 */
package com.pridatec.mclibrary.utils.function;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 描述：拍照或从相册选图，结果按请求的PicType顺序回调
 * 结果需由activity的onActivityResult转交；只处理自己发出的请求码
 */
public class PicSelectUtils {

    /**
     * Each value chosen here fills one slot of the listener's values array, in the order
     * requested.
     */
    public enum PicType {Bitmap, Base64, FilePath}

    public interface OnSelectListener {
        void select(int requestCode, Object... values);
    }

    private static final int REQUEST_CAMERA = 0x5C1;
    private static final int REQUEST_GALLERY = 0x5C2;
    private static final int REQUEST_PERMISSION = 0x5C3;

    private final Activity activity;
    /**
     * Read by scale each time a result arrives, so a change between startSelect and the result
     * still applies.
     */
    private boolean avatar;
    private int requestCode;
    private OnSelectListener listener;
    private PicType[] types;

    public PicSelectUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 头像模式：裁成正方形并缩小
     */
    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    /**
     * With isCapture false, the gallery opens without any permission check. With true, it either
     * requests camera permission or opens the camera. Types may be combined; e.g. (Bitmap,
     * FilePath) makes values[0] a Bitmap and values[1] a path.
     */
    public void startSelect(boolean isCapture, int requestCode, OnSelectListener listener, PicType... types) {
        this.requestCode = requestCode;
        this.listener = listener;
        this.types = types;
        if (!isCapture) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, foreign request codes and a missing listener are ignored, and nothing
        // is delivered in those cases.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) || resultCode != Activity.RESULT_OK || listener == null)
            return;
        Object[] values = new Object[types.length];
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                // The capture intent sets no output URI, so the picture arrives as a thumbnail
                // Bitmap in the "data" extra.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
            bitmap = scale(bitmap);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Compression happens once at quality 80, and the same bytes serve both the Base64 and
            // the file outputs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            for (int i = 0; i < types.length; i++) {
                switch (types[i]) {
                    case Bitmap:
                        values[i] = bitmap;
                        break;
                    case Base64:
                        values[i] = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                        break;
                    case FilePath:
                        // Every FilePath result overwrites the same cache file, so a path kept
                        // from an earlier selection points to the newer picture.
                        File file = new File(activity.getCacheDir(), "mc_pic.jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        out.write(bytes.toByteArray());
                        out.close();
                        values[i] = file.getAbsolutePath();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the listener is still called, with an array of nulls of the requested
            // length.
            values = new Object[types.length];
        }
        // The caller's own request code is passed back, not the internal one.
        listener.select(this.requestCode, values);
    }

    private Bitmap scale(Bitmap src) {
        // Example: a 4000x3000 photo outside avatar mode gets ratio 1280/4000 = 0.32, giving
        // 1280x960. In avatar mode it is first cropped to 3000x3000 from offset (500, 0), then
        // scaled to 300x300.
        int max = avatar ? 300 : 1280;
        int w = src.getWidth(), h = src.getHeight();
        if (avatar) {
            int side = Math.min(w, h);
            src = Bitmap.createBitmap(src, (w - side) / 2, (h - side) / 2, side, side);
            w = h = side;
        }
        if (Math.max(w, h) <= max)
            return src;
        float ratio = (float) max / Math.max(w, h);
        return Bitmap.createScaledBitmap(src, Math.round(w * ratio), Math.round(h * ratio), true);
    }
}
