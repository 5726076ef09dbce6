/*
 * Groups seven lists in one holder: two of BannerBean, one each of SubjectBean, HomeSceneListBean
 * and ActListBean, and two of CourseListBean. Setters store the given list reference and getters
 * return it, with no copying, filtering or null defaulting.
 */
package com.zennoria.training.bean;

import java.util.List;

public class HomeDataBean {

    private List<BannerBean> banner;
    /**
     * content_area shares the BannerBean element type with banner, so the same handling code can
     * serve both lists.
     */
    private List<BannerBean> content_area;
    private List<SubjectBean> hot_subject;
    private List<HomeSceneListBean> scene;
    private List<ActListBean> activities;
    private List<CourseListBean> new_course;
    /**
     * new_course and hot_course share CourseListBean, so they are told apart only by which field
     * holds them.
     */
    private List<CourseListBean> hot_course;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<BannerBean> getContent_area() {
        return content_area;
    }

    public void setContent_area(List<BannerBean> content_area) {
        this.content_area = content_area;
    }

    public List<SubjectBean> getHot_subject() {
        return hot_subject;
    }

    public void setHot_subject(List<SubjectBean> hot_subject) {
        this.hot_subject = hot_subject;
    }

    public List<HomeSceneListBean> getScene() {
        return scene;
    }

    public void setScene(List<HomeSceneListBean> scene) {
        this.scene = scene;
    }

    public List<ActListBean> getActivities() {
        return activities;
    }

    public void setActivities(List<ActListBean> activities) {
        this.activities = activities;
    }

    public List<CourseListBean> getNew_course() {
        return new_course;
    }

    public void setNew_course(List<CourseListBean> new_course) {
        this.new_course = new_course;
    }

    public List<CourseListBean> getHot_course() {
        return hot_course;
    }

    public void setHot_course(List<CourseListBean> hot_course) {
        this.hot_course = hot_course;
    }

}
