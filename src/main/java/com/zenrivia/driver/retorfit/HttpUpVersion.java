/*
 * Builds one lazily created Retrofit client for the app version check. Its base is the host root,
 * not the driverfront path that HttpUtils uses. getInstance creates it on the first call. The
 * constructor sets OkHttp timeouts, connection retry and MyInterceptor, registers the Gson
 * converter and RxJava call adapter, and generates the UrlInterFace proxy. updateDriVersion then
 * sends the request and delivers the VersionVo reply to the caller's BaseObserver.
 */
package com.zenrivia.driver.retorfit;

import com.zenrivia.driver.model.VersionVo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @ClassName: HttpUpVersion
 * @Description: 网络请求（网络访问）
 */
public class HttpUpVersion {

    /**
     * Host root only. HttpUtils.baseUrl swaps it for the freight.server property when that is set,
     * and because the whole string matches, the property value becomes the base URL itself.
     */
    private static final String url = "https://m.freight-app.example/";
    private Retrofit mRetrofit;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpUpVersion httpManager;
    private UrlInterFace urlInterFace;

    public static HttpUpVersion getInstance() {
        if (null == httpManager) {
            synchronized (HttpUtils.class) {
                if (null == httpManager) {
                    httpManager = new HttpUpVersion();
                }
            }
        }
        return httpManager;
    }

    private HttpUpVersion() {

        // 创建OkHttpClient建造者
        OkHttpClient.Builder okhttp = new OkHttpClient.Builder();
        // 默认http 连接超时十五秒 （可根据项目进行调试）
        okhttp.connectTimeout(15, TimeUnit.SECONDS);
        // 默认http 读取超时30秒
        okhttp.readTimeout(30, TimeUnit.SECONDS);
        // 是否让http 进行错误重连
        okhttp.retryOnConnectionFailure(true);
        // 默认http 写入超时时间30秒
        okhttp.writeTimeout(30, TimeUnit.SECONDS);
        //设置头信息，或增加网络拦截
        okhttp.addInterceptor(new MyInterceptor());
        // 创建retrofit 建造者模式
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // 设置请求地址
        retrofit.baseUrl(HttpUtils.baseUrl(url));
        // 设置OkHttpClient，进行网络下载
        retrofit.client(okhttp.build());
        //设置json转化为json解析转换器，默认使用Gson解析
        retrofit.addConverterFactory(GsonConverterFactory.create());

        //设置为rxjava解析转换器（如果你需要在使用Observable模式(主要看你使用的是否是rxjava)）
        retrofit.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        mRetrofit = retrofit.build();
        //添加一个接口对像，可以进行自定义接口，添加，删除
        urlInterFace = mRetrofit.create(UrlInterFace.class);

    }


    /**
     * 检查app版本
     *
     * @param subscriber 回调
     */
    public void updateDriVersion(BaseObserver<VersionVo> subscriber) {
        // No arguments are sent. The reply passes through TransformTtils.defaultSchedulers before
        // reaching the subscriber.
        urlInterFace.updateDriVersion().compose(TransformTtils.<BaseResponse<VersionVo>>defaultSchedulers()).subscribe(subscriber);
    }


}
