/*
 * Wraps one tag string, val, and implements Serializable with no other logic.
 */
package com.zennoria.training.bean;

import java.io.Serializable;

public class TagsBean implements Serializable {

    private String val;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
