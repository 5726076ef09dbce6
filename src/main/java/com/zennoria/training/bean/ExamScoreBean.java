/*
 * Holds one exam's scoring figures in a mutable record, and each accessor reads or writes one
 * field directly.
 */
package com.zennoria.training.bean;

public class ExamScoreBean {

    /**
     * score, number and already_exam_num are Strings, while status, make_up, time_length and
     * exam_explain are ints. Comparing counts across the two groups needs a parse on the String
     * side.
     */
    private String score;
    private int status;
    private int make_up;
    private String number;
    private int time_length;
    private String already_exam_num;
    /**
     * This defaults to 0 when never set, and the class gives no meaning to its values.
     */
    private int exam_explain;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMake_up() {
        return make_up;
    }

    public void setMake_up(int make_up) {
        this.make_up = make_up;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }

    public String getAlready_exam_num() {
        return already_exam_num;
    }

    public void setAlready_exam_num(String already_exam_num) {
        this.already_exam_num = already_exam_num;
    }

    public int getExam_explain() {
        return exam_explain;
    }

    public void setExam_explain(int exam_explain) {
        this.exam_explain = exam_explain;
    }
}
