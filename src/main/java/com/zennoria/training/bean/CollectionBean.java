/*
 * Carries one int collection status, which reads 0 until setCollection_status assigns another
 * value.
 */
package com.zennoria.training.bean;

public class CollectionBean {


    /**
     * collection_status : 1
     */

    private int collection_status;

    public int getCollection_status() {
        return collection_status;
    }

    public void setCollection_status(int collection_status) {
        this.collection_status = collection_status;
    }
}
