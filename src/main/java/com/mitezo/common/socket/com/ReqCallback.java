/*
 * Receives a request's outcome. ClientSocket passes false with null param and bytes when it clears
 * the queue.
 */
package com.mitezo.common.socket.com;

public interface ReqCallback {
    /**
     * 请求回调
     */
    void onResult(boolean success,RequestParam param,byte[] byteArray);
}
