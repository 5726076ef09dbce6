package com.zennoria.training.views.bridgewebview;

/**
 * Runs a call from the page; data is the call's data as a string (JSON for objects).
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
