package com.seltavex.libraryframework.http.rx;

/**
 * 进度条取消事件监听
 */

public interface ProgressCancelListener {

    /**
     * 取消进度条回调监听
     */
    void onCancelProgress();

}
