/*
 * Holds the details of one partner entry as plain get/set fields: a title, url, image, profile
 * text, recommendation count, tag list and a nested PartnerBean that carries only a name. Nothing
 * is computed, so each getter returns exactly what its setter stored, which is null or 0 until
 * set.
 */
package com.zennoria.training.bean;

import java.util.List;

public class PartnersDetailsBean {

    private String title;
    private String url;
    /**
     * An int flag, not a boolean; this class gives no meaning to its values.
     */
    private int is_collection;
    private String img;
    private String profile;
    /**
     * Kept as a String, so any arithmetic on the count needs the caller to parse it first.
     */
    private String recommend_count;
    private PartnerBean partner;
    private List<String> tags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getRecommend_count() {
        return recommend_count;
    }

    public void setRecommend_count(String recommend_count) {
        this.recommend_count = recommend_count;
    }

    public PartnerBean getPartner() {
        return partner;
    }

    public void setPartner(PartnerBean partner) {
        this.partner = partner;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Nested holder for the partner, with a single name field.
     */
    public static class PartnerBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
