/*
 * Holds a token and a push_sign as Strings. Setting the token here does not store it anywhere;
 * App.setToken keeps its own persisted copy.
 */
package com.zennoria.training.bean;

public class LoginBean {

    private String token;
    private String push_sign;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPush_sign() {
        return push_sign;
    }

    public void setPush_sign(String push_sign) {
        this.push_sign = push_sign;
    }
}
