/*
 * Holds an authorization result as plain mutable state: a code, a selected corp_id, an api_host
 * and a list of CorpListBean entries, each with its own corp_id, name and int last. No method
 * validates or derives anything, and each setter overwrites its field with the value given.
 */
package com.zennoria.training.bean;

import java.util.List;

public class AuthBean {

    private String code;
    private String corp_id;
    private String api_host;
    /**
     * This stays null until setCorp_list is called. The getter returns the same list reference it
     * stores, so changes made to that list show through this bean.
     */
    private List<CorpListBean> corp_list;

    public String getCode() {
        return code;
    }

    public String getCorp_id() {
        return corp_id;
    }

    public void setCorp_id(String corp_id) {
        this.corp_id = corp_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getApi_host() {
        return api_host;
    }

    public void setApi_host(String api_host) {
        this.api_host = api_host;
    }

    public List<CorpListBean> getCorp_list() {
        return corp_list;
    }

    public void setCorp_list(List<CorpListBean> corp_list) {
        this.corp_list = corp_list;
    }

    public static class CorpListBean {

        private String corp_id;
        private String corp_name;
        /**
         * This defaults to 0 when never set.
         */
        private int last;

        public String getCorp_id() {
            return corp_id;
        }

        public void setCorp_id(String corp_id) {
            this.corp_id = corp_id;
        }

        public String getCorp_name() {
            return corp_name;
        }

        public void setCorp_name(String corp_name) {
            this.corp_name = corp_name;
        }

        public int getLast() {
            return last;
        }

        public void setLast(int last) {
            this.last = last;
        }
    }
}
