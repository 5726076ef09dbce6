/*
 * Groups five URL strings with one CourseList, whose rows hold CourseTypeBean entries. Every
 * accessor reads or writes one field directly, and nothing is checked.
 */
package com.zennoria.training.bean;

import java.util.List;

public class BaseDataBean {

    private String ranking_url;
    private String about_url;
    private String logo_url;
    private String shop_url;
    private String device_management_url;
    /**
     * Unlike the other fields, this is a nested object. Callers reach course entries through
     * getCourse_type().getRows() and must handle a null at either step.
     */
    private CourseList course_type;

    public String getRanking_url() {
        return ranking_url;
    }

    public void setRanking_url(String ranking_url) {
        this.ranking_url = ranking_url;
    }

    public String getAbout_url() {
        return about_url;
    }

    public void setAbout_url(String about_url) {
        this.about_url = about_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public CourseList getCourse_type() {
        return course_type;
    }

    public void setCourse_type(CourseList course_type) {
        this.course_type = course_type;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getDevice_management_url() {
        return device_management_url;
    }

    public void setDevice_management_url(String device_management_url) {
        this.device_management_url = device_management_url;
    }
    public static class CourseList{
        private String total;
        /**
         * This stays null until setRows is called, and getRows hands back this same list.
         */
        private List<CourseTypeBean> rows;

        public List<CourseTypeBean> getRows() {
            return rows;
        }

        public void setRows(List<CourseTypeBean> rows) {
            this.rows = rows;
        }
    }
}
