/*
 * Downloads a URL into a directory under external storage. The body is streamed to a file named
 * after the last path segment, and progress, success or failure is reported to a listener on the
 * main thread. OkHttp runs the request on its own thread, and every listener call goes through
 * post, which hands it to the main looper. The shared instance keeps only the most recent Call, so
 * pause cancels that one. Once a call is cancelled, its queued callbacks are dropped.
 */
package com.pridatec.mclibrary.utils.okHttp;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 描述：文件下载到外部存储，回调在主线程
 */
public class DownloadUtil {

    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized DownloadUtil get() {
        if (instance == null)
            instance = new DownloadUtil();
        return instance;
    }

    /**
     * @param url      下载地址
     * @param fileName 不用（调用方都传null），文件名取url最后一段
     * @param saveDir  外部存储下的目录
     * @param tag      原样回调
     */
    public void download(String url, String fileName, String saveDir, final String tag, final OnDownloadListener listener) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
        // The directory is created if missing, and a failure to create it throws before any
        // request is sent.
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("cannot create " + dir);
        // Everything after the last '/' becomes the file name, including any query string; e.g.
        // .../app.apk gives app.apk, replacing an existing file of that name.
        final File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        // Each download replaces the stored call, so after a second download starts, pause no
        // longer reaches the first.
        call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(c, listener, tag, -1, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                // try-with-resources closes the output, the stream and the body in reverse order,
                // even when an exception is thrown.
                try (ResponseBody body = response.body(); InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    long total = body.contentLength(), sum = 0;
                    byte[] buf = new byte[8192];
                    int len, last = -1;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // Progress is a whole percent: 3 MB of 12 MB gives 25. With unknown
                        // length, contentLength is -1, so progress stays 0 until success reports
                        // 100.
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Only changed percentages are posted, so there is at most one message per
                        // percent value.
                        if (progress != last)
                            post(c, listener, tag, last = progress, null);
                    }
                    out.flush();
                    post(c, listener, tag, 100, file.getAbsolutePath());
                } catch (IOException e) {
                    // A failure after some progress still reports onDownloadFailed.
                    post(c, listener, tag, -1, null);
                }
            }
        });
    }

    private void post(final Call c, final OnDownloadListener listener, final String tag, final int progress, final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread at delivery time, so even progress queued before
                // pause is dropped.
                if (c.isCanceled())
                    return;
                // A non-null path means success, negative progress means failure, and anything
                // else is progress; this is why failures pass -1 and null.
                if (path != null)
                    listener.onDownloadSuccess(tag, path);
                else if (progress < 0)
                    listener.onDownloadFailed(tag);
                else
                    listener.onDownloading(tag, progress);
            }
        });
    }

    /**
     * 停止当前下载
     */
    public void pause() {
        // Cancelling makes OkHttp call onFailure or end the read with an IOException. Both post a
        // failure, which the isCanceled check then drops.
        if (call != null)
            call.cancel();
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String tag, String localFileUrl);

        void onDownloading(String tag, int progress);

        void onDownloadFailed(String tag);
    }
}
