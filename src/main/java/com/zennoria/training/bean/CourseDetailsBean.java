/*
 * Data holder for one course. It nests a LearnStatusBean and two lists, TagsBean items and
 * catalog_row made of OutLineBean entries. There are no checks, so unset objects and lists are
 * null and unset int fields are 0.
 */
package com.zennoria.training.bean;

import java.util.List;

public class CourseDetailsBean {

    private String name;
    private String cover_img;
    /**
     * collection_status and opinion_status are plain ints with no constants defined here. Because
     * an unset int is 0, a sent 0 cannot be told apart from a missing value.
     */
    private int collection_status;
    private int opinion_status;
    /**
     * Stays null if never set; callers must check it before reading its fields.
     */
    private LearnStatusBean learn_status;
    private String explain;
    private List<TagsBean> tags;
    /**
     * Holds the same OutLineBean type that is serializable on its own. The list itself is whatever
     * was set, with no copy made.
     */
    private List<OutLineBean> catalog_row;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public int getCollection_status() {
        return collection_status;
    }

    public void setCollection_status(int collection_status) {
        this.collection_status = collection_status;
    }

    public int getOpinion_status() {
        return opinion_status;
    }

    public void setOpinion_status(int opinion_status) {
        this.opinion_status = opinion_status;
    }

    public LearnStatusBean getLearn_status() {
        return learn_status;
    }

    public void setLearn_status(LearnStatusBean learn_status) {
        this.learn_status = learn_status;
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

    public List<OutLineBean> getCatalog_row() {
        return catalog_row;
    }

    public void setCatalog_row(List<OutLineBean> catalog_row) {
        this.catalog_row = catalog_row;
    }

    /**
     * Nested holder of three Strings and an int val. val reads 0 whenever it was never set.
     */
    public static class LearnStatusBean {

        private String learn_id;
        private String date;
        private String text;
        private int val;

        public String getLearn_id() {
            return learn_id;
        }

        public void setLearn_id(String learn_id) {
            this.learn_id = learn_id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getVal() {
            return val;
        }

        public void setVal(int val) {
            this.val = val;
        }
    }
}
