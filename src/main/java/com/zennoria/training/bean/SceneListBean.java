/*
 * Holds three ints, top, left30 and num, which the only constructor sets together and setters can
 * change later.
 */
package com.zennoria.training.bean;

public class SceneListBean {

    private int top;
    private int left30;
    private int num;

    /**
     * No no-argument constructor is declared, so every instance needs all three values at
     * creation.
     */
    public SceneListBean(int top, int left30, int num) {
        this.top = top;
        this.left30 = left30;
        this.num = num;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft30() {
        return left30;
    }

    public void setLeft30(int left30) {
        this.left30 = left30;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
