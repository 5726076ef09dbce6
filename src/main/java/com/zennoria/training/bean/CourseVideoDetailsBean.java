/*
 * Holds one video entry with nine fields and accessors only. Its fields are those of
 * CourseFileDetailsBean with video_url in place of file_url.
 */
package com.zennoria.training.bean;

import java.util.List;

public class CourseVideoDetailsBean {

    private String name;
    private String video_url;
    private String img;
    /**
     * min_length is an int whose unit is not stated here; it is 0 until set.
     */
    private int min_length;
    private int update_status;
    /**
     * likes_status and likes are set independently, and nothing here keeps them in step.
     */
    private int likes_status;
    private int likes;
    private String explain;
    private List<TagsBean> tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getMin_length() {
        return min_length;
    }

    public void setMin_length(int min_length) {
        this.min_length = min_length;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public int getLikes_status() {
        return likes_status;
    }

    public void setLikes_status(int likes_status) {
        this.likes_status = likes_status;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }
}
