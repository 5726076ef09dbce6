/*
 * An int id paired with a String value. id defaults to 0 when never set.
 */
package com.zennoria.training.bean;

public class CourseTypeBean {

    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
