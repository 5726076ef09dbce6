/*
 * Holds one evaluation entry: four Strings and an int score, with no checks.
 */
package com.zennoria.training.bean;

public class EvaluationListBean {

    private String head_photo;
    private String realname;
    private String content;
    private String date;
    /**
     * score is an int, so a missing score reads as 0 and cannot be told apart from an actual 0.
     */
    private int score;

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
