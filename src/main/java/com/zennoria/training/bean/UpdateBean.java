/*
 * Carries an update notice as four Strings, new_app_ver, level, download_url and update_explain,
 * each read and written directly.
 */
package com.zennoria.training.bean;

public class UpdateBean {


    /**
     * new_app_ver : 1.0.0
     * level : 3
     * update_explain : 修复bug
     */

    private String new_app_ver;
    /**
     * level is kept as a String, so numeric comparison needs parsing by the caller.
     */
    private String level;
    /**
     * download_url gets no format check here and stays null until set.
     */
    private String download_url;
    private String update_explain;

    public String getNew_app_ver() {
        return new_app_ver;
    }

    public void setNew_app_ver(String new_app_ver) {
        this.new_app_ver = new_app_ver;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpdate_explain() {
        return update_explain;
    }

    public void setUpdate_explain(String update_explain) {
        this.update_explain = update_explain;
    }
}
