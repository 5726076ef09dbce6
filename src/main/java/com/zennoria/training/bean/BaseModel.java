/*
 * Generic envelope with public errcode, errmsg and a data payload of type T.
 */
package com.zennoria.training.bean;

public class BaseModel<T> {
    public int errcode;
    public String errmsg;
    public T data;
}
