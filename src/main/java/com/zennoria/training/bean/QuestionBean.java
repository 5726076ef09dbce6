/*
 * Models one question: its text and image, a list of options, the user's answers, the right
 * answers, an explanation and notes, plus a nested TypeBean that pairs an int key with a String
 * val. QuestionBean, TypeBean and QuestionOptionBean all implement Serializable, so a whole
 * question can be passed wherever standard Java serialization is required. The class stores values
 * only and applies no checks to them.
 */
package com.zennoria.training.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {

    private String id;
    private String sn;
    private TypeBean type;
    private String question;
    private String question_img;
    /**
     * Serializing a question also writes this list, so the List instance stored here must itself
     * be serializable (ArrayList is); its QuestionOptionBean elements already are.
     */
    private List<QuestionOptionBean> option;
    /**
     * my_answers and right_answers are both plain Strings, and this class never compares them.
     */
    private String my_answers;
    private String status;
    private String right_answers;
    private String explain;
    private String notes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public TypeBean getType() {
        return type;
    }

    public void setType(TypeBean type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_img() {
        return question_img;
    }

    public void setQuestion_img(String question_img) {
        this.question_img = question_img;
    }

    public List<QuestionOptionBean> getOption() {
        return option;
    }

    public void setOption(List<QuestionOptionBean> option) {
        this.option = option;
    }

    public String getMy_answers() {
        return my_answers;
    }

    public void setMy_answers(String my_answers) {
        this.my_answers = my_answers;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRight_answers() {
        return right_answers;
    }

    public void setRight_answers(String right_answers) {
        this.right_answers = right_answers;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Pairs an int key with a String val. It implements Serializable so that the enclosing
     * QuestionBean can still be serialized when type is set.
     */
    public static class TypeBean implements Serializable {

        private int key;
        private String val;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
