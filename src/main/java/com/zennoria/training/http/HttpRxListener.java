package com.zennoria.training.http;

/**
 * Receives every reply of RtRxOkHttp.createRtRx on the main thread, once per request. On success
 * response is the emitted reply whatever its errcode; on failure it is the Throwable.
 */
public interface HttpRxListener {
    void httpResponse(Object response, boolean isSuccess, int code);
}
