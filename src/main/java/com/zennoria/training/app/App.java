/*
 * Application singleton for session state; getInstance returns null until onCreate runs, and the
 * preference accessors need onCreate to have run. The profile is parsed from its stored JSON on
 * first use and cached in a field. A lifecycle callback counts activities that are started but not
 * yet stopped.
 */
package com.zennoria.training.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.zennoria.training.bean.BaseDataBean;
import com.zennoria.training.bean.UserInfoBean;

/**
 * The application. Token, API host and the profile live in SharedPreferences, so a login survives
 * a restart (the exam screens read the profile without a null check); base data is only cached in
 * memory.
 */
public class App extends com.pridatec.mclibrary.app.App {
    private static App instance;
    private SharedPreferences preferences;
    private UserInfoBean userInfoBean;
    private BaseDataBean baseDataBean;
    /** Started activities; OnLineService reads it off the main thread. */
    private volatile int activityCount;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate, so any getInstance call reached from there already
        // returns this object.
        instance = this;
        super.onCreate();
        // preferences is null before this point; any token, host or profile accessor called
        // earlier would throw.
        preferences = getSharedPreferences("app_config", MODE_PRIVATE);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Paired with the decrement in onActivityStopped. Switching from A to B runs B's
                // start before A's stop, so the count goes 1, 2, 1 and does not pass through 0.
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** "" when logged out, never null. */
    public String getToken() {
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getToken right after returns the new value.
        preferences.edit().putString("token", token).apply();
    }

    public String getApiHost() {
        return preferences.getString("api_host", "");
    }

    public void setApiHost(String apiHost) {
        preferences.edit().putString("api_host", apiHost).apply();
    }

    public void setPushAlias(String pushAlias) {
    }

    /** Local logout: drops the token and the cached profile; the host stays. */
    public void setOutLogin() {
        // Both keys are removed in one edit. Clearing the field as well means getUserInfoBean
        // finds no "user" key and returns null.
        preferences.edit().remove("token").remove("user").apply();
        userInfoBean = null;
    }

    public UserInfoBean getUserInfoBean() {
        // Parses only when nothing is cached and a stored profile exists; with neither, it returns
        // null.
        if (userInfoBean == null && preferences.contains("user")) {
            userInfoBean = JsonPraise.jsonToObj(preferences.getString("user", null), UserInfoBean.class);
        }
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // The cached field is updated before the JSON is persisted, so later reads use the same
        // object instead of parsing it again.
        preferences.edit().putString("user", JsonPraise.objToJson(userInfoBean)).apply();
    }

    public BaseDataBean getBaseDataBean() {
        // Held only in memory: null after a process restart until setBaseDataBean is called again.
        return baseDataBean;
    }

    public void setBaseDataBean(BaseDataBean baseDataBean) {
        this.baseDataBean = baseDataBean;
    }

    /**
     * Reads the volatile field, so a background thread sees the latest count without locking.
     */
    public int getActivityCount() {
        return activityCount;
    }
}
