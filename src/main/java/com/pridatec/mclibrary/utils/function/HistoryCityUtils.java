package com.pridatec.mclibrary.utils.function;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索历史（最新的在前，不重复）
 */
public class HistoryCityUtils {

    private static final String KEY = "search_history";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("mc_history", Context.MODE_PRIVATE);
    }

    public static List<String> getSearchHistory(Context context) {
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(sp(context).getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++)
                list.add(array.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void addSearchHistory(Context context, String term) {
        List<String> list = getSearchHistory(context);
        list.remove(term);
        list.add(0, term);
        sp(context).edit().putString(KEY, new JSONArray(list).toString()).apply();
    }

    public static void clearSearchHistory(Context context) {
        sp(context).edit().remove(KEY).apply();
    }
}
