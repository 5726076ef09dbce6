/*
 * Small helpers for dp conversion, TextView text, the app version name, a device-derived
 * identifier, mobile-number format checks and lenient int parsing.
 */
package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.TextView;

import java.util.UUID;

public class Utils {

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 50dp at density
        // 2.75 is 137.5 + 0.5, giving 138px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string if the package lookup fails.
            return "";
        }
    }

    /**
     * 由设备信息生成的设备标识
     */
    public static String getDeviceID() {
        String info = Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.DEVICE + Build.PRODUCT + Build.BOARD + Build.FINGERPRINT;
        // The same build properties always produce the same name-based UUID, so devices with
        // identical build values share an ID.
        return UUID.nameUUIDFromBytes(info.getBytes()).toString();
    }

    public static boolean isMobileNO(String mobile) {
        // Accepts exactly 11 digits starting with 1; matches() requires the whole string to fit
        // the pattern.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 转为int，空或非数字时为0
     */
    public static int parseInt(String s) {
        try {
            // Null input throws NullPointerException at trim, which the broad catch also turns
            // into 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
