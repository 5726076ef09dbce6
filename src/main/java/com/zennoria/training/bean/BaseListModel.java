/*
 * Wraps a page of rows of any element type T, together with count, opinion_total, opinion_score,
 * start_time and time_length, each read and written directly.
 */
package com.zennoria.training.bean;

import java.util.List;

/**
 * T is fixed by the caller's declaration, and the class never inspects the elements.
 */
public class BaseListModel<T> {

    /**
     * count is stored independently of rows, so it need not equal getRows().size().
     */
    private int count;
    private int opinion_total;
    private int opinion_score;
    /**
     * start_time stays a String, and no parsing happens here.
     */
    private String start_time;
    private int time_length;
    private List<T> rows;

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOpinion_total() {
        return opinion_total;
    }

    public void setOpinion_total(int opinion_total) {
        this.opinion_total = opinion_total;
    }

    public int getOpinion_score() {
        return opinion_score;
    }

    public void setOpinion_score(int opinion_score) {
        this.opinion_score = opinion_score;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getTime_length() {
        return time_length;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }
}
