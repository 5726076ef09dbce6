/*
 * Holds one message entry: eight Strings and an int read, with no checks. course_id and
 * exam_record_id are Strings, while LearningExamBean holds its exam_id as an int.
 */
package com.zennoria.training.bean;

public class MessageListBean {

    private String id;
    private String msg_status;
    private String course_id;
    private String exam_record_id;
    private String url;
    private String img;
    private String title;
    private String datetime;
    /**
     * read is an int defaulting to 0, so an entry parsed without it reads the same as one with
     * read set to 0.
     */
    private int read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg_status() {
        return msg_status;
    }

    public void setMsg_status(String msg_status) {
        this.msg_status = msg_status;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getExam_record_id() {
        return exam_record_id;
    }

    public void setExam_record_id(String exam_record_id) {
        this.exam_record_id = exam_record_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
