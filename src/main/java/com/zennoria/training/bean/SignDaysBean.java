/*
 * Wraps one int check-in day count, which is 0 until setCheckinDays stores a value.
 */
package com.zennoria.training.bean;

public class SignDaysBean {

    /**
     * checkinDays : 100
     */

    private int checkinDays;

    public int getCheckinDays() {
        return checkinDays;
    }

    public void setCheckinDays(int checkinDays) {
        this.checkinDays = checkinDays;
    }
}
