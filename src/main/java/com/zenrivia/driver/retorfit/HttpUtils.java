/*
 * Holds one shared Retrofit client for the driver endpoints and exposes one method per endpoint.
 * getInstance builds it lazily. The constructor configures OkHttp timeouts, connection retry and
 * MyInterceptor, resolves the base URL through baseUrl, registers the Gson converter and RxJava
 * call adapter, and generates the UrlInterFace proxy. Each request method passes its arguments
 * straight to the matching UrlInterFace call, applies TransformTtils.defaultSchedulers and
 * subscribes the caller's BaseObserver, so results and errors reach the caller only through that
 * observer. baseUrl is also used by HttpUpVersion and HttpUtils2, so one JVM property redirects
 * every client.
 */
package com.zenrivia.driver.retorfit;

import com.zenrivia.driver.model.BalanceVo;
import com.zenrivia.driver.model.CashInfo;
import com.zenrivia.driver.model.CityVo;
import com.zenrivia.driver.model.DispatchOrderVo;
import com.zenrivia.driver.model.DuserInfo;
import com.zenrivia.driver.model.DuserVo;
import com.zenrivia.driver.model.OrderDetailVo;
import com.zenrivia.driver.model.OrderListVo;
import com.zenrivia.driver.model.PayInfo;
import com.zenrivia.driver.model.RegisterVo;
import com.zenrivia.driver.model.UserMainVo;
import com.zenrivia.driver.model.UserVo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @ClassName: HttpUtils
 * @Description: 网络请求（网络访问）
 */
public class HttpUtils {

    /**
     * Base path including the driverfront segment. Retrofit resolves each relative endpoint path
     * in UrlInterFace against it, so it must keep its trailing slash.
     */
    private static final String url = "https://m.freight-app.example/driverfront/";
    /**
     * Built once in the constructor and used only to create urlInterFace.
     */
    private Retrofit mRetrofit;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed client
     * to every thread.
     */
    private static volatile HttpUtils httpManager;
    /**
     * Retrofit-generated proxy shared by all request methods of this instance.
     */
    private UrlInterFace urlInterFace;

    /**
     * The JVM property freight.server (e.g. http://127.0.0.1:8080/) replaces the scheme and host.
     */
    static String baseUrl(String url) {
        // Read on each call, so the property has to be set before the first getInstance of any
        // client that uses this method. Clients already built keep the base they got.
        String server = System.getProperty("freight.server");
        // Only the host prefix is replaced and the path is kept. With the property set, this
        // class's base becomes the property value followed by driverfront/, so the value needs its
        // own trailing slash to form a valid base URL.
        return server == null ? url : url.replace("https://m.freight-app.example/", server);
    }

    /**
     * The first check skips locking once the client exists. The second, under the lock, stops two
     * threads that both saw null from building two clients.
     */
    public static HttpUtils getInstance() {
        if (null == httpManager) {
            synchronized (HttpUtils.class) {
                if (null == httpManager) {
                    httpManager = new HttpUtils();
                }
            }
        }
        return httpManager;
    }

    /**
     * Private, so getInstance is the only way to obtain the client. A freight.server value that
     * yields a malformed base URL makes Retrofit throw from here, on the first getInstance.
     */
    private HttpUtils() {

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
        retrofit.baseUrl(baseUrl(url));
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
     * 获取验证码
     *
     * @param duserMobile
     * @param subscriber
     */
    public void sendMsg(String duserMobile, BaseObserver<BaseResponse> subscriber) {
        // Only the mobile number is sent. The reply is typed as a list payload, but the observer
        // is declared on raw BaseResponse, so callers read just the response envelope.
        urlInterFace.sendMsg(duserMobile).compose(TransformTtils.<BaseResponse<List<Object>>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 检查验证码
     *
     * @param duserMobile
     * @param devCode
     * @param subscriber
     */
    public void checkCode(String duserMobile, String devCode, String fromType, BaseObserver<BaseResponse> subscriber) {
        // fromType travels as the third field, after the number and the code.
        urlInterFace.checkCode(duserMobile, devCode, fromType).compose(TransformTtils.<BaseResponse<List<Object>>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 快速拨单接口
     *
     * @param duserId
     * @param dlongitude
     * @param dlatitude
     * @param province
     * @param city
     * @param district
     * @param subscriber
     */
    public void orderTake(String duserId, String dlongitude, String dlatitude, String province, String city, String district, BaseObserver<OrderDetailVo> subscriber) {
        // Coordinates and region names are forwarded as strings exactly as given, so any
        // formatting is the caller's job. The reply arrives as an OrderDetailVo.
        urlInterFace.orderTake(duserId, dlongitude, dlatitude, province, city, district).compose(TransformTtils.<BaseResponse<OrderDetailVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 登录
     *
     * @param duserMobile
     * @param duserPassword
     */
    public void login(String duserMobile, String duserPassword, BaseObserver<DuserVo> subscriber) {
        // Mobile and password are forwarded as given. The reply reaches the observer as DuserVo.
        urlInterFace.login(duserMobile, duserPassword).compose(TransformTtils.<BaseResponse<DuserVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 发送验证码
     *
     * @param phoneno
     */
    public void sendcode(String phoneno, BaseObserver<BaseResponse> subscriber) {
        // Composed as a list payload, like sendMsg, so the subscriber sees whatever the server
        // returns as data.
        urlInterFace.sendcode(phoneno).compose(TransformTtils.<BaseResponse<List<Object>>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 验证码登录
     */
    public void logincode(String phone, String code, String recommend, BaseObserver<DuserVo> subscriber) {
        // recommend is the third field, sent with phone and code. The reply carries a DuserVo,
        // like the password login.
        urlInterFace.logincode(phone, code, recommend).compose(TransformTtils.<BaseResponse<DuserVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 获取司机个人信息
     *
     * @param phone
     */
    public void userInfo(String phone, String token, BaseObserver<UserVo> subscriber) {
        // The token is an explicit argument here, so the caller must supply the stored one with
        // each call.
        urlInterFace.userInfo(phone, token).compose(TransformTtils.<BaseResponse<UserVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 城市选择器
     */
    public void cityList(BaseObserver<CityVo> subscriber) {
        // No arguments. The whole city data comes back as one CityVo.
        urlInterFace.cityList().compose(TransformTtils.<BaseResponse<CityVo>>defaultSchedulers()).subscribe(subscriber);

    }

    /**
     * 进入主页时获取司机信息
     */
    public void getVote(String duserId, BaseObserver<UserMainVo> subscriber) {
        // Sends only the driver id. The reply is read as UserMainVo.
        urlInterFace.getVote(duserId).compose(TransformTtils.<BaseResponse<UserMainVo>>defaultSchedulers()).subscribe(subscriber);

    }

    /**
     * 根据司机ID和订单ID,查询单笔订单的详细信息
     */
    public void getOrderDetail(String duserId, String goodsId, BaseObserver<OrderDetailVo> subscriber) {
        // goodsId picks the order. The reply has the same OrderDetailVo type as the location-based
        // orderTake.
        urlInterFace.getOrderDetail(duserId, goodsId).compose(TransformTtils.<BaseResponse<OrderDetailVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 司机抢单，寻找符合条件的订单
     */

    public void orderTake(String code, String duserId, String goodsId, BaseObserver<DispatchOrderVo> subscriber) {
        // Same name as the location-and-region overload above; the argument count decides which
        // form fields are posted to orderTake.do.
        urlInterFace.orderTake(code, duserId, goodsId).compose(TransformTtils.<BaseResponse<DispatchOrderVo>>defaultSchedulers()).subscribe(subscriber);
    }


    /**
     * 派单，将订单派给司机
     */
    public void dispatchOrder(String duserId, String dlongitude, String dlatitude, String province, String city, String district, BaseObserver<DispatchOrderVo> subscriber) {
        // Takes the same six fields as the location-based orderTake but reads the reply as
        // DispatchOrderVo.
        urlInterFace.dispatchOrder(duserId, dlongitude, dlatitude, province, city, district).compose(TransformTtils.<BaseResponse<DispatchOrderVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 送完货后将订单状态修改为已完成，即收货
     */
    public void orderFinish(String duserId, String goodsId, String dlongitude, String dlatitude, BaseObserver<BaseResponse> subscriber) {
        // The position at delivery is sent with the order. The data field is itself read as a
        // BaseResponse.
        urlInterFace.orderFinish(duserId, goodsId, dlongitude, dlatitude).compose(TransformTtils.<BaseResponse<BaseResponse>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 司机状态恢复为空闲，扫描是否有未完成的订单
     */
    public void initial(String duserId, BaseObserver<DispatchOrderVo> subscriber) {
        // Only the driver id is sent. The reply is read as DispatchOrderVo, the type also used by
        // dispatchOrder.
        urlInterFace.initial(duserId).compose(TransformTtils.<BaseResponse<DispatchOrderVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 取消按钮被按下后，将订单状态改为已取消
     */
    public void orderCancle(String duserId, String goodsId, BaseObserver<BaseResponse> subscriber) {
        // Driver id and goodsId identify the order. The reply envelope nests another BaseResponse
        // as its data.
        urlInterFace.orderCancle(duserId, goodsId).compose(TransformTtils.<BaseResponse<BaseResponse>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 获取全部订单
     */
    public void getAllOrder(String duserId, Integer type, BaseObserver<OrderListVo> subscriber) {
        // type is a boxed Integer, so a null value is handed on to the endpoint call unchanged.
        urlInterFace.getAllOrder(duserId, type).compose(TransformTtils.<BaseResponse<OrderListVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 司机余额
     *
     * @param duserId
     * @param duserMobile
     * @param subscriber
     */
    public void getBalance(String duserId, String duserMobile, BaseObserver<BalanceVo> subscriber) {
        // duserMobile is forwarded with the driver id when reading the balance.
        urlInterFace.getBalance(duserId, duserMobile).compose(TransformTtils.<BaseResponse<BalanceVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 修改密码
     *
     * @param duserMobile
     * @param oldPwd
     * @param newPwd
     * @param subscriber
     */
    public void resetpwd(String duserMobile, String oldPwd, String newPwd, String token, BaseObserver<BaseResponse> subscriber) {
        // Mobile, old password, new password and token are sent in that order. The observer
        // receives only the envelope type.
        urlInterFace.resetpwd(duserMobile, oldPwd, newPwd, token).compose(TransformTtils.<BaseResponse<BaseResponse>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 获取司机信息
     *
     * @param duserMobile
     * @param subscriber
     */
    public void getInfo(String duserMobile, String token, BaseObserver<DuserInfo> subscriber) {
        // The token goes with the mobile number. The reply is read as DuserInfo.
        urlInterFace.getInfo(duserMobile, token).compose(TransformTtils.<BaseResponse<DuserInfo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 获得司机图片
     *
     * @param duserId
     * @param subscriber
     */
    public void getDuserPhoto(String duserId, BaseObserver<RegisterVo> subscriber) {
        // Only the driver id is sent. The reply is read as RegisterVo.
        urlInterFace.getDuserPhoto(duserId).compose(TransformTtils.<BaseResponse<RegisterVo>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 忘记密码
     *
     * @param duserMobile
     * @param duserPassword
     */
    public void getpwd(String duserMobile, String duserPassword, BaseObserver<BaseResponse> subscriber) {
        // Mobile and the new password are sent as given, with no token.
        urlInterFace.getpwd(duserMobile, duserPassword).compose(TransformTtils.<BaseResponse<BaseResponse>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 建议
     */
    public void suggest(String duserMobile, String token, String option, BaseObserver<BaseResponse> subscriber) {
        // option is sent third, after mobile and token.
        urlInterFace.suggest(duserMobile, token, option).compose(TransformTtils.<BaseResponse<BaseResponse>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 获取绑定的支付宝账号
     */
    public void getPayinfo(String duserId, String token, BaseObserver<PayInfo> subscriber) {
        // The token parameter is accepted but not forwarded; only the driver id is sent.
        urlInterFace.getPayinfo(duserId).compose(TransformTtils.<BaseResponse<PayInfo>>defaultSchedulers()).subscribe(subscriber);
    }


    /**
     * 更改绑定
     */
    public void changeBind(String duserId, String payee_account, String payee_real_name, String token, BaseObserver<BaseResponse> subscriber) {
        // Sends driver id, account and real name in that order, the same fields bindPay uses.
        urlInterFace.changeBind(duserId, payee_account, payee_real_name).compose(TransformTtils.<BaseResponse<BaseResponse>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 绑定支付宝
     */
    public void bindPay(String duserId, String payee_account, String payee_real_name, String token, BaseObserver<BaseResponse> subscriber) {
        // Same three fields as changeBind, sent to the bind endpoint instead.
        urlInterFace.bindPay(duserId, payee_account, payee_real_name).compose(TransformTtils.<BaseResponse<BaseResponse>>defaultSchedulers()).subscribe(subscriber);
    }

    /**
     * 账户余额
     */
    public void getCash(String duserMobile, String token, BaseObserver<CashInfo> subscriber) {
        // Mobile and token identify the driver. The reply is read as CashInfo.
        urlInterFace.getCash(duserMobile, token).compose(TransformTtils.<BaseResponse<CashInfo>>defaultSchedulers()).subscribe(subscriber);
    }

}
