/*
 * Holds three Strings. course_id has a getter but no setter, so within this class it can only be
 * filled by something that writes the field directly.
 */
package com.zennoria.training.bean;

public class BrowseListBean {

    private String course_id;
    private String course_name;
    private String date;

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
