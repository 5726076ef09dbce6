/*
 * Holds one scene with its tags and a list of detail entries. Each DetailsBean carries ints, text,
 * two TagsBean lists and an optional MoreMethodBean. The outer class and both nested classes
 * implement Serializable, so the whole graph can be written with Java serialization as long as the
 * list and TagsBean instances are serializable too.
 */
package com.zennoria.training.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No class declares serialVersionUID, so Java derives one from the class structure. Adding,
 * removing or retyping a field makes copies serialized earlier fail to deserialize.
 */
public class CourseSceneDetailsBean implements Serializable {

    private String scene_img;
    private int likes_status;
    private int likes;
    private String name;
    private String explain;
    private int update_status;
    private List<TagsBean> tags;
    /**
     * Null until set; the getter hands back the stored list itself.
     */
    private List<DetailsBean> details;

    public String getScene_img() {
        return scene_img;
    }

    public void setScene_img(String scene_img) {
        this.scene_img = scene_img;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * Static nested class, so an instance has no hidden reference to an outer
     * CourseSceneDetailsBean and can be serialized on its own.
     */
    public static class DetailsBean implements Serializable {

        private int num;
        /**
         * left and top are plain ints with no unit given here; unset they are 0.
         */
        private int left;
        private int top;
        private String target;
        private String method;
        private String warning;
        /**
         * tools and standard are both TagsBean lists, kept as separate fields.
         */
        private List<TagsBean> tools;
        private List<TagsBean> standard;
        /**
         * May be null. Its material_type is a String, as in OutLineBean.
         */
        private MoreMethodBean more_method;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public List<TagsBean> getTools() {
            return tools;
        }

        public void setTools(List<TagsBean> tools) {
            this.tools = tools;
        }

        public List<TagsBean> getStandard() {
            return standard;
        }

        public void setStandard(List<TagsBean> standard) {
            this.standard = standard;
        }

        public MoreMethodBean getMore_method() {
            return more_method;
        }

        public void setMore_method(MoreMethodBean more_method) {
            this.more_method = more_method;
        }
    }

    /**
     * Static nested and Serializable, holding an int id and a String type. The int reads 0 when it
     * was never set.
     */
    public static class MoreMethodBean implements Serializable {

        private int matrial_id;
        private String material_type;

        public int getMatrial_id() {
            return matrial_id;
        }

        public void setMatrial_id(int matrial_id) {
            this.matrial_id = matrial_id;
        }

        public String getMaterial_type() {
            return material_type;
        }

        public void setMaterial_type(String material_type) {
            this.material_type = material_type;
        }
    }
}
