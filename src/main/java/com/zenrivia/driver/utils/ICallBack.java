/*
 * Callback that is passed an integer result when an operation completes.
 */
package com.zenrivia.driver.utils;

public interface ICallBack {
    void onCompleted(int result);
}
