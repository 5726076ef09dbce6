/*
 * Sets the status bar color on Lollipop and later, or makes the bar transparent with the layout
 * drawn beneath it. On older versions both calls change nothing.
 */
package com.pridatec.mclibrary.utils.function;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusbarUtil {

    /**
     * 状态栏背景色
     *
     * @param colorResId 颜色资源id
     */
    public static void setBgColor(Activity activity, int colorResId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the system-bar-background flag set, otherwise
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    /**
     * 透明状态栏，布局延伸到状态栏下面
     */
    public static void setBgTransparent(Activity activity) {
        setBgColor(activity, android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
