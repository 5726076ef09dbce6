/*
 * Holds a ranking reply: rows, the list of ranked entries, and my, a single entry of the same
 * RowsBean type. Because both use one nested row type, a field added to RowsBean appears in both
 * places.
 */
package com.zennoria.training.bean;

import java.util.List;

public class RankingListBean {

    private List<RowsBean> rows;
    /**
     * Stored apart from rows; this class does not require it to equal any element of rows, or to
     * be present at all.
     */
    private RowsBean my;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public RowsBean getMy() {
        return my;
    }

    public void setMy(RowsBean my) {
        this.my = my;
    }

    /**
     * All six row fields, including score, pass_rate and place, are Strings, so sorting or
     * comparing them as numbers needs parsing first.
     */
    public static class RowsBean {

        private String head_photo;
        private String name;
        private String score;
        private String online_length;
        private String pass_rate;
        private String place;

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getOnline_length() {
            return online_length;
        }

        public void setOnline_length(String online_length) {
            this.online_length = online_length;
        }

        public String getPass_rate() {
            return pass_rate;
        }

        public void setPass_rate(String pass_rate) {
            this.pass_rate = pass_rate;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }
    }
}
