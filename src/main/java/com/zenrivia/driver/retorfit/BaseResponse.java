package com.zenrivia.driver.retorfit;

/**
 * Envelope shared by every server answer: the result code.
 */
public class BaseResponse<T> {

    private int code;

    public int getCode() {
        return code;
    }
}
