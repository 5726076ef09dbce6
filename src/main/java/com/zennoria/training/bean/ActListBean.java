/*
 * Plain data holder with getters and setters and no checks. Unset String fields stay null.
 */
package com.zennoria.training.bean;

public class ActListBean {

    private String id;
    private String url;
    private String title;
    private String img;
    /**
     * clicks is a String here, unlike the int clicks and clickcount in CourseListBean, so it must
     * be parsed before any arithmetic.
     */
    private String clicks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getClicks() {
        return clicks;
    }

    public void setClicks(String clicks) {
        this.clicks = clicks;
    }
}
