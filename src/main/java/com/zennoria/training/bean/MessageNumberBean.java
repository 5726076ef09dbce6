/*
 * Holds a single int num, which is 0 until set.
 */
package com.zennoria.training.bean;

public class MessageNumberBean {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
