package com.zennoria.training.event;

/**
 * status 1 logged in, 2 logged out by the user, 3 session expired (posted by RtRxOkHttp).
 */
public class LoginChangeEvent {
    private int status;

    public LoginChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
