package com.zennoria.training.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Repeating tick on the main thread. The first tick comes one period after start; stop may be
 * called at any time, also from inside the callback.
 */
public class DelayUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeCallBack timeCallBack;
    private long period;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, period);
            timeCallBack.onTimeEnd();
        }
    };

    public void start(int seconds) {
        stop();
        period = seconds * 1000L;
        handler.postDelayed(tick, period);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void setTimeCallBack(TimeCallBack timeCallBack) {
        this.timeCallBack = timeCallBack;
    }

    public interface TimeCallBack {
        void onTimeEnd();
    }
}
