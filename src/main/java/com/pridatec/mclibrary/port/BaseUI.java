/*
 * Splits screen setup into three steps that an implementing screen supplies: building views,
 * attaching listeners, and any remaining setup.
 */
package com.pridatec.mclibrary.port;

/**
 * 描述：界面初始化的三个步骤
 */
public interface BaseUI {

    void initView();

    void setListener();

    void setOthers();
}
