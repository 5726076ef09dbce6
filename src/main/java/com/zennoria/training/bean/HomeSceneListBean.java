/*
 * Holds three Strings and implements Serializable. No serialVersionUID is declared, so changing
 * the fields breaks copies serialized earlier.
 */
package com.zennoria.training.bean;

import java.io.Serializable;

public class HomeSceneListBean implements Serializable {

    private String title;
    private String icon;
    private String param;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
