/*
 * Keeps a process-wide list of activities so that callers can finish them by class, finish all but
 * one, or finish all on exit. Activities register themselves through addActivity and
 * removeActivity. The getAppManager instance holds the shared list, and each finishing method
 * loops over a copy because it changes the list while looping.
 */
package com.pridatec.mclibrary.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：运行中的activity栈
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        if (instance == null)
            instance = new AppManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> cls) {
        // Looping over a copy avoids ConcurrentModificationException when removing inside the
        // loop. Only instances whose exact class equals cls are finished; subclasses do not match.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishOtherActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            // The comparison is by reference, so only the exact keep instance survives. If keep is
            // not in the list, every tracked activity is finished.
            if (activity != keep) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有activity
     */
    public void AppExit(Context context) {
        for (Activity activity : new ArrayList<>(activities))
            activity.finish();
        activities.clear();
    }
}
