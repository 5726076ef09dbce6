/*
 * Stores one learning entry as flat mutable fields: learn_id and course_id, name, img, two date
 * strings, two *_val strings and an int need_exam. Accessors copy values straight through without
 * validation.
 */
package com.zennoria.training.bean;

public class LearningListBean {

    private String learn_id;
    /**
     * learn_id and course_id are separate keys, and nothing here ties one to the other.
     */
    private String course_id;
    private String name;
    private String img;
    /**
     * last_date and finish_date remain Strings with no parsing. Neither their format nor their
     * order is enforced, and either may be null.
     */
    private String last_date;
    private String finish_date;
    private String course_type_val;
    private String course_source_val;
    /**
     * need_exam is an int rather than a boolean and starts at 0. The class assigns no meaning to
     * its values.
     */
    private int need_exam;

    public String getLearn_id() {
        return learn_id;
    }

    public void setLearn_id(String learn_id) {
        this.learn_id = learn_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    public String getCourse_type_val() {
        return course_type_val;
    }

    public void setCourse_type_val(String course_type_val) {
        this.course_type_val = course_type_val;
    }

    public String getCourse_source_val() {
        return course_source_val;
    }

    public void setCourse_source_val(String course_source_val) {
        this.course_source_val = course_source_val;
    }

    public int getNeed_exam() {
        return need_exam;
    }

    public void setNeed_exam(int need_exam) {
        this.need_exam = need_exam;
    }
}
