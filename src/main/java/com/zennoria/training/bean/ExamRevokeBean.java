/*
 * Wraps a single int is_revoke, which is 0 until set, with a plain getter and setter.
 */
package com.zennoria.training.bean;

public class ExamRevokeBean {

    /**
     * is_revoke : 0
     */

    private int is_revoke;

    public int getIs_revoke() {
        return is_revoke;
    }

    public void setIs_revoke(int is_revoke) {
        this.is_revoke = is_revoke;
    }
}
