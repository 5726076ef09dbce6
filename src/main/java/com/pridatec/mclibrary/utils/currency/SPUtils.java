/*
 * Reads and writes string values in one private SharedPreferences file named mc_config. saveString
 * uses apply(), so the in-memory value updates at once while the disk write happens
 * asynchronously.
 */
package com.pridatec.mclibrary.utils.currency;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("mc_config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
