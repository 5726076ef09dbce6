package com.zennoria.training.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * onCreateView runs initView (which sets layoutView), binds the views, then setListener and
 * setOthers. The views are unbound in onDestroyView.
 */
public abstract class BaseFragment extends com.pridatec.mclibrary.basic.BaseFragment {
    protected View layoutView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        unbinder = ButterKnife.bind(this, layoutView);
        setListener();
        setOthers();
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
