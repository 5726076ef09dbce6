/*
 * Holds three Strings (url, type and image) with accessors only. type is free text, not an enum,
 * so nothing restricts its values.
 */
package com.zennoria.training.bean;

public class BannerBean {

    private String url;
    private String type;
    private String image;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
