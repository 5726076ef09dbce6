/*
 * Keeps RecardBean entries in a String-keyed map, each entry holding an id, an int time_length and
 * a list of AnswersBean.
 */
package com.zennoria.training.bean;

import java.util.List;
import java.util.Map;

public class ExamLocalRecordBean {
    /**
     * The map key and a RecardBean's own id are set separately, so nothing here keeps them equal.
     * The map is null until setRecardBeanMap is called.
     */
    private Map<String,ExamLocalRecordBean.RecardBean> recardBeanMap;

    public Map<String, ExamLocalRecordBean.RecardBean> getRecardBeanMap() {
        return recardBeanMap;
    }

    public void setRecardBeanMap(Map<String, ExamLocalRecordBean.RecardBean> recardBeanMap) {
        this.recardBeanMap = recardBeanMap;
    }

    public static class RecardBean {
        private String id;
        private int time_length;
        private List<AnswersBean> answersBean;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTime_length() {
            return time_length;
        }

        public void setTime_length(int time_length) {
            this.time_length = time_length;
        }

        public List<AnswersBean> getAnswersBean() {
            return answersBean;
        }

        public void setAnswersBean(List<AnswersBean> answersBean) {
            this.answersBean = answersBean;
        }
    }

}
