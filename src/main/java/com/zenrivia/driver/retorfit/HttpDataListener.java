package com.zenrivia.driver.retorfit;

/**
 * @ClassName: HttpDataListener
 * @Description: http请求数据回传的接口
 */
public interface HttpDataListener<T> {

    /**
     * Receives one decoded result from a request.
     */
    void onNext(T data);
}
