/*
 * A flat list-item holder with thirteen fields and accessors only. Several fields overlap by name:
 * img and image, name and title, clickcount and clicks. Each is its own field, so setting one
 * leaves its counterpart untouched.
 */
package com.zennoria.training.bean;

public class CourseListBean {

    private String id;
    /**
     * collection is a String here, whereas CourseDetailsBean uses an int collection_status.
     */
    private String collection;
    private String img;
    private String name;
    private String course_type;
    /**
     * clickcount and clicks are both ints defaulting to 0, and the class never syncs one with the
     * other.
     */
    private int clickcount;
    private String course_type_val;
    private int clicks;
    private String image;
    private String title;
    private int update_status;
    /**
     * state and sta_color are independent Strings. Nothing here parses sta_color or checks its
     * format.
     */
    private String state;
    private String sta_color;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public int getClickcount() {
        return clickcount;
    }

    public void setClickcount(int clickcount) {
        this.clickcount = clickcount;
    }

    public String getCourse_type_val() {
        return course_type_val;
    }

    public void setCourse_type_val(String course_type_val) {
        this.course_type_val = course_type_val;
    }

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSta_color() {
        return sta_color;
    }

    public void setSta_color(String sta_color) {
        this.sta_color = sta_color;
    }
}
