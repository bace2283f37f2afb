package com.zenrivia.driver.retorfit;

import java.util.List;

/**
 * A paged answer: the result code and one page of items.
 */
public class BaseResponseList<T> {

    private int code;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
