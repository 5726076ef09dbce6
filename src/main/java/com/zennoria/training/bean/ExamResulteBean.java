/*
 * Pairs an int marking with a msg string, both set and read directly without checks.
 */
package com.zennoria.training.bean;

public class ExamResulteBean {

    private int marking;
    private String msg;

    public int getMarking() {
        return marking;
    }

    public void setMarking(int marking) {
        this.marking = marking;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
