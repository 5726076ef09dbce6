/*
 * Stores search terms as a JSON array string through SPUtils. Adding reads the whole list, moves
 * or inserts the term at the front, and writes the list back, so entries stay unique with the
 * newest first.
 */
package com.pridatec.mclibrary.utils.function;

import android.content.Context;

import com.pridatec.mclibrary.utils.currency.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：搜索历史（最新的在前，不重复）
 */
public class HistoryCityUtils {

    private static final String KEY = "search_history";

    public static List<String> getSearchHistory(Context context) {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as "[]" and gives an empty list. Malformed stored JSON is
            // logged, and whatever was read before the error is returned.
            JSONArray array = new JSONArray(SPUtils.getString(context, KEY, "[]"));
            for (int i = 0; i < array.length(); i++)
                list.add(array.getString(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void addSearchHistory(Context context, String term) {
        List<String> list = getSearchHistory(context);
        // remove(Object) drops the equal entry, so [b, a, c] plus a becomes [a, b, c].
        list.remove(term);
        list.add(0, term);
        SPUtils.saveString(context, KEY, new JSONArray(list).toString());
    }

    public static void clearSearchHistory(Context context) {
        SPUtils.saveString(context, KEY, "[]");
    }
}
