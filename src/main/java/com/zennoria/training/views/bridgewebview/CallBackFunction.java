/*
 * Receives a bridge call's reply or result as a string.
 */
package com.zennoria.training.views.bridgewebview;

public interface CallBackFunction {
    void onCallBack(String data);
}
