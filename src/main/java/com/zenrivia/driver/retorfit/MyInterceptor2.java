/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns the resulting
 * response.
 */
package com.zenrivia.driver.retorfit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 原样转发请求的拦截器
 **/
public class MyInterceptor2 implements Interceptor {


    private static final String TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        return chain.proceed(original);
    }
}
