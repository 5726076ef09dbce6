/*
 * Wraps an item view in a plain RecyclerView.ViewHolder. getHolder inflates the layout against the
 * parent without attaching it, so the RecyclerView can add the view later while the parent's
 * layout params still apply.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerHolder extends RecyclerView.ViewHolder {

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerHolder getHolder(Context context, ViewGroup parent, int layoutId) {
        return new RecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
