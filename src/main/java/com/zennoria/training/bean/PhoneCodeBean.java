/*
 * Carries one int, interval_time, through a getter and setter; it stays 0 until set.
 */
package com.zennoria.training.bean;

public class PhoneCodeBean {

    private int interval_time;

    public int getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
    }
}
