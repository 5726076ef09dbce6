/*
 * Holds one outline entry. It is the element type of CourseDetailsBean.catalog_row and implements
 * Serializable without a serialVersionUID, so structural changes break copies serialized earlier.
 */
package com.zennoria.training.bean;

import java.io.Serializable;

public class OutLineBean implements Serializable {

    private String id;
    private String name;
    /**
     * number, update_status, learn and read are independent ints, each 0 when never set. No
     * constants or ranges are defined for them here.
     */
    private int number;
    private int update_status;
    private int learn;
    private int read;
    /**
     * A String, matching the material_type field of CourseSceneDetailsBean.MoreMethodBean.
     */
    private String material_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }

    public int getLearn() {
        return learn;
    }

    public void setLearn(int learn) {
        this.learn = learn;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getMaterial_type() {
        return material_type;
    }

    public void setMaterial_type(String material_type) {
        this.material_type = material_type;
    }
}
