/*
 * rows holds one RowsBean rather than a list. getRows returns null when never set, and exam_id
 * reads 0 when it was never set.
 */
package com.zennoria.training.bean;

public class LearningExamBean {

    private RowsBean rows;

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private int exam_id;

        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }
    }
}
