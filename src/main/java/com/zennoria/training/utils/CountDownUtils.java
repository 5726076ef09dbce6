package com.zennoria.training.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onFinish once on the main thread, the given number of seconds after onStart, unless
 * onDestroy comes first.
 */
public class CountDownUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public CountDownUtils(final CountDownCallback callback) {
        finish = new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        };
    }

    public void onStart(int seconds) {
        handler.postDelayed(finish, seconds * 1000L);
    }

    public void onDestroy() {
        handler.removeCallbacks(finish);
    }

    public interface CountDownCallback {
        void onFinish();
    }
}
