/*
 * Stamps each outgoing request with the saved session token in a "token" header, reading
 * Constant.UTOKEN on every call so a new login applies at once.
 */
package com.zenrivia.driver.retorfit;

import com.zenrivia.driver.base.Constant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求加上登录token的拦截器
 **/
public class MyInterceptor implements Interceptor {

    private static final String TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Without a saved session the request goes out unchanged.
        if (Constant.UTOKEN == null || Constant.UTOKEN.length() == 0) {
            return chain.proceed(original);
        }
        // header() replaces any token header already present instead of adding another.
        Request request = original.newBuilder().header(TOKEN, Constant.UTOKEN).build();
        return chain.proceed(request);
    }
}
