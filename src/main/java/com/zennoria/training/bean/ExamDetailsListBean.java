/*
 * Groups exam rows under a group_name. Each RowsBean carries an id, an sn and an ExamStatusBean;
 * unset lists and objects are null.
 */
package com.zennoria.training.bean;

import java.util.List;

public class ExamDetailsListBean {

    private String group_name;
    private List<RowsBean> rows;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested row with two Strings and a status object.
     */
    public static class RowsBean {

        private String id;
        private String sn;
        /**
         * Uses the shared ExamStatusBean type, so its int key, val and color are read the same way
         * everywhere that type appears.
         */
        private ExamStatusBean status;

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

        public ExamStatusBean getStatus() {
            return status;
        }

        public void setStatus(ExamStatusBean status) {
            this.status = status;
        }
    }
}
