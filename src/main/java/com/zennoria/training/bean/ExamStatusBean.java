/*
 * Holds an int key with two Strings, val and color. key defaults to 0 and color is not checked
 * against any format.
 */
package com.zennoria.training.bean;

public class ExamStatusBean {

    private int key;
    private String val;
    private String color;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
