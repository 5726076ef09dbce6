package com.zennoria.training.base;

import android.os.Bundle;

import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.port.BaseUI;
import com.tbruyelle.rxpermissions2.RxPermissions;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * onCreate runs initView (which sets the content view), binds the views, then setListener and
 * setOthers. The views are unbound in onDestroy, so bound fields are null afterwards.
 */
public abstract class BaseActivity extends com.pridatec.mclibrary.basic.BaseActivity implements BaseUI {
    protected RxPermissions mPermissions;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mPermissions = new RxPermissions(this);
        initView();
        unbinder = ButterKnife.bind(this);
        setListener();
        setOthers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
    }
}
