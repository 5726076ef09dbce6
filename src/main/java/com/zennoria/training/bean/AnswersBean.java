/*
 * A two-String pair, id and val, with accessors only. Both are null until set.
 */
package com.zennoria.training.bean;

public class AnswersBean {

    private String id;
    private String val;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
