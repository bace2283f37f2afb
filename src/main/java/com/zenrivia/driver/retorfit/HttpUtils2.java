/*
 * Keeps a second lazily created Retrofit client, on the same base path as HttpUtils, for
 * registration, photo and vehicle updates. Its interceptor is MyInterceptor2, which forwards
 * requests unchanged. Every method takes fields already wrapped as okhttp RequestBody objects, so
 * the caller picks the content and media type of each text or file part. Each method hands these
 * to the matching UrlInterFace call, applies TransformTtils.defaultSchedulers and subscribes the
 * caller's BaseObserver.
 */
package com.zenrivia.driver.retorfit;

import com.zenrivia.driver.model.UserMainVo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @ClassName: HttpUtils2
 * @Description: 网络请求（网络访问）
 */
public class HttpUtils2 {

    /**
     * Same base path as HttpUtils, also passed through HttpUtils.baseUrl so the freight.server
     * property redirects it.
     */
    private static final String url = "https://m.freight-app.example/driverfront/";
    private Retrofit mRetrofit;
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built client.
     */
    private static volatile HttpUtils2 httpManager;
    private UrlInterFace urlInterFace;

    /**
     * Locks on this class's own monitor. The inner null check stops two racing threads from
     * building two clients.
     */
    public static HttpUtils2 getInstance() {
        if (null == httpManager) {
            synchronized (HttpUtils2.class) {
                if (null == httpManager) {
                    httpManager = new HttpUtils2();
                }
            }
        }
        return httpManager;
    }

    /**
     * Timeouts, retry and adapters match the HttpUtils client. Only the interceptor differs.
     */
    private HttpUtils2() {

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
        okhttp.addInterceptor(new MyInterceptor2());
        // 创建retrofit建造者模式
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // 设置请求地址
        retrofit.baseUrl(HttpUtils.baseUrl(url));
        // 设置OkHttpClient，进行网络下载
        retrofit.client(okhttp.build());

        //设置json转化为json解析转换器，默认使用Gson解析
        retrofit.addConverterFactory(GsonConverterFactory.create());

        //设置为rxjava解析转换器（如果你需要在使用Observable模式(主要看你使用的是否是rxjava)）
        retrofit.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // Built once and used only to create the urlInterFace proxy below.
        mRetrofit = retrofit.build();
        //添加一个接口对像，可以进行自定义接口，添加，删除
        urlInterFace = mRetrofit.create(UrlInterFace.class);


    }

    /**
     * 注册
     *
     * @param duserName
     * @param duserMobile
     * @param duserPassword
     * @param duserIdCard
     * @param dusercarColor
     * @param dusercarNo
     * @param dusercarType
     * @param duserCarCapa
     * @param duserCarLength
     * @param duserCarWidth
     * @param duserCarHeight
     * @param duserCarAddress
     * @param duserLinkMan
     * @param duserLinkMobile
     * @param subscriber
     */
    public void registDuser(RequestBody duserName, RequestBody duserMobile, RequestBody duserPassword, RequestBody duserIdCard, RequestBody recommend,
                            RequestBody duserLinkMan, RequestBody duserLinkMobile, RequestBody dusercarColor, RequestBody dusercarNo, RequestBody dusercarType,
                            RequestBody duserCarCapa, RequestBody duserCarLength, RequestBody duserCarWidth, RequestBody duserCarHeight,
                            RequestBody duserCarAddress, RequestBody duserIdCardFront, RequestBody duserDriverCard, RequestBody duserDriverLicense,
                            RequestBody duserCarNoPhoto, BaseObserver<BaseResponse> subscriber) {
        // The nineteen bodies go on in the endpoint's order: recommend fifth, and the contact
        // fields before the vehicle ones, which differs from the javadoc list above. The reply is
        // typed as a list payload, while the observer reads the plain envelope.
        urlInterFace.registDuser(duserName, duserMobile, duserPassword, duserIdCard, recommend, duserLinkMan, duserLinkMobile,
                dusercarColor, dusercarNo, dusercarType, duserCarCapa,
                duserCarLength, duserCarWidth, duserCarHeight, duserCarAddress,
                        duserIdCardFront, duserDriverCard, duserDriverLicense, duserCarNoPhoto)
                .compose(TransformTtils.<BaseResponse<List<Object>>>defaultSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 更新车辆图片
     *
     * @param numberNo
     * @param permitNo
     * @param carRoad
     * @param carHead
     * @param duserMobile
     * @param subscriber
     */
    public void updateDuserPhoto(RequestBody numberNo, RequestBody permitNo,
                                 RequestBody carRoad, RequestBody carHead,
                                 RequestBody duserMobile, RequestBody token, BaseObserver<BaseResponse> subscriber) {
        // The four photo bodies, then mobile and token, are passed in the order they were
        // received.
        urlInterFace.updateDuserPhoto(numberNo, permitNo, carRoad, carHead, duserMobile, token)
                .compose(TransformTtils.<BaseResponse<List<Object>>>defaultSchedulers())
                .subscribe(subscriber);
    }

    /**
     * 更改车辆信息
     *
     * @param duserMobile
     * @param dusercarColor
     * @param dusercarNo
     * @param dusercarType
     * @param duserCarCapa
     * @param duserCarLength
     * @param duserCarWidth
     * @param duserCarHeight
     * @param duserCarAddress
     * @param duserLinkMan
     * @param duserLinkMobile
     * @param duserImg
     * @param subscriber
     */
    public void editDuser(RequestBody duserMobile, RequestBody dusercarColor, RequestBody dusercarNo, RequestBody dusercarType, RequestBody duserCarCapa,
                          RequestBody duserCarLength, RequestBody duserCarWidth, RequestBody duserCarHeight, RequestBody duserCarAddress,
                          RequestBody duserLinkMan, RequestBody duserLinkMobile, RequestBody token, RequestBody duserImg, BaseObserver<UserMainVo> subscriber) {

        // Arguments follow the endpoint's order, in which duserImg comes before token even though
        // this method takes token first. The reply is read as UserMainVo.
        urlInterFace.editDuser(duserMobile, dusercarColor, dusercarNo, dusercarType,
                duserCarCapa, duserCarLength, duserCarWidth, duserCarHeight,
                duserCarAddress, duserLinkMan, duserLinkMobile, duserImg, token)
                .compose(TransformTtils.<BaseResponse<UserMainVo>>defaultSchedulers())
                .subscribe(subscriber);
    }
}
