/*
 * Holds a single String, words, which is null until set.
 */
package com.zennoria.training.bean;

public class HotWordsBean {

    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
