/*
 * Holds a single Toast created from the application context. One instance can change its text with
 * setMsg and be shown again, instead of a new toast being built each time.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述：可复用的吐司，setMsg后再次show
 */
public class MyToast {

    private final Toast toast;

    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, String msg, int duration) {
        return new MyToast(Toast.makeText(context.getApplicationContext(), msg, duration));
    }

    public void setMsg(String msg) {
        toast.setText(msg);
    }

    public void show() {
        toast.show();
    }
}
