/*
 * Treats a string, or a TextView's text, as empty when it is null or contains only whitespace.
 */
package com.pridatec.mclibrary.utils.currency;

import android.widget.TextView;

public class EmptyUtil {

    public static boolean isEmpty(TextView view) {
        return isEmpty(view.getText().toString());
    }

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
