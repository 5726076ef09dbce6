/*
 * Holds a user profile as plain fields: head photo, username, pass rate and phone as Strings, and
 * checkin as an int. Getters return exactly what was set, which is null for an unset String and 0
 * for checkin.
 */
package com.zennoria.training.bean;

public class UserInfoBean {

    private String head_photo;
    private String username;
    private String pass_rate;
    private String phone;
    /**
     * An int rather than a boolean, so any value, not only 0 or 1, is stored as given.
     */
    private int checkin;

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPass_rate() {
        return pass_rate;
    }

    public void setPass_rate(String pass_rate) {
        this.pass_rate = pass_rate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }
}
