/*
 * Describes one exam entry as a flat mutable record: identity and name, a date range, an
 * ExamStatusBean status, counters for time and attempts, a score, an image, links to a learning
 * record and a course, and a reason string. Accessors copy values in and out with no checks, so
 * every String may be null and every int starts at 0.
 */
package com.zennoria.training.bean;

public class ExamListBean {

    private String id;
    private String name;
    private String start_date;
    private String end_date;
    /**
     * This is the only nested object here. getStatus returns null until setStatus runs, so callers
     * must check it before reading into it.
     */
    private ExamStatusBean status;
    private int exam_type;
    /**
     * time_length and sec_remaining are independent ints. Nothing here derives one from the other
     * or keeps sec_remaining within time_length.
     */
    private int time_length;
    private int sec_remaining;
    /**
     * score, number and the two make-up counts are kept as Strings. Any arithmetic on them needs
     * parsing by the caller, and that parsing fails on null or non-numeric text.
     */
    private String score;
    private String number;
    private String make_up_exam_num;
    private String already_make_up;
    /**
     * exam_open is an int, not a boolean, and the class assigns no meaning to its values.
     */
    private int exam_open;
    private String img;
    /**
     * learn_id and course_id are held as plain Strings, and nothing here checks that they refer to
     * existing records.
     */
    private String learn_id;
    private String course_id;
    private String cannot_exam_reason;
    private String course_name;
    private String use_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public ExamStatusBean getStatus() {
        return status;
    }

    public void setStatus(ExamStatusBean status) {
        this.status = status;
    }

    public int getExam_type() {
        return exam_type;
    }

    public void setExam_type(int exam_type) {
        this.exam_type = exam_type;
    }

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }

    public int getSec_remaining() {
        return sec_remaining;
    }

    public void setSec_remaining(int sec_remaining) {
        this.sec_remaining = sec_remaining;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMake_up_exam_num() {
        return make_up_exam_num;
    }

    public void setMake_up_exam_num(String make_up_exam_num) {
        this.make_up_exam_num = make_up_exam_num;
    }

    public String getAlready_make_up() {
        return already_make_up;
    }

    public void setAlready_make_up(String already_make_up) {
        this.already_make_up = already_make_up;
    }

    public int getExam_open() {
        return exam_open;
    }

    public void setExam_open(int exam_open) {
        this.exam_open = exam_open;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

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

    public String getCannot_exam_reason() {
        return cannot_exam_reason;
    }

    public void setCannot_exam_reason(String cannot_exam_reason) {
        this.cannot_exam_reason = cannot_exam_reason;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }
}
