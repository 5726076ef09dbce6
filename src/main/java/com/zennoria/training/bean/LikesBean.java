/*
 * Wraps one int likes status, which reads 0 until setLikes_status stores another value.
 */
package com.zennoria.training.bean;

public class LikesBean {


    /**
     * likes_status : 1
     */

    private int likes_status;

    public int getLikes_status() {
        return likes_status;
    }

    public void setLikes_status(int likes_status) {
        this.likes_status = likes_status;
    }
}
