/*
 * One option of a question: a key, its text and an image string. It implements Serializable so
 * that QuestionBean, which holds a list of these, can be serialized.
 */
package com.zennoria.training.bean;

import java.io.Serializable;

public class QuestionOptionBean implements Serializable {

    private String key;
    private String text;
    private String img;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
