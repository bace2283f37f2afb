/*
 * Declares the Retrofit service for the driver app's backend, with every method sending a POST to
 * a path relative to the base URL the Retrofit instance is built with and returning an RxJava 1
 * Observable of the decoded reply. Form-encoded methods send String fields. Multipart methods take
 * RequestBody parts, and image parts close the quote inside the part name so the header reads
 * name="x";filename="x.png" and the server treats the part as a file upload. Calls cover
 * verification codes, login and registration, location reporting and order dispatch, order history
 * and detail, profile edits, photo review, balance and Alipay binding.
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
import com.zenrivia.driver.model.VersionVo;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UrlInterFace {
//    发送验证码:
    @FormUrlEncoded
    @POST("msgController/sendMsg.do")
    Observable<BaseResponse> sendMsg(@Field("duserMobile") String duserMobile);

    // 登录（验证码）
    @FormUrlEncoded
    @POST("msgController/checkCode.do")
    Observable<DuserVo> logincode(@Field("duserMobile") String duserMobile,@Field("code") String code,
                                  @Field("type") String type);

//    发送验证码:
    @FormUrlEncoded
    @POST("msgController/sendMsg.do")
    Observable<BaseResponse> sendcode(@Field("duserMobile") String duserMobile);

    //    司机登录
    @FormUrlEncoded
    @POST("duserController/loginDuser.do")
    Observable<DuserVo> login(@Field("duserMobile") String userName, @Field("duserPassword") String userPasswd);


    //    司机注册
    @Multipart
    @POST("duserController/registerDuser.do")
    Observable<BaseResponse> registDuser(@Part("duserName") RequestBody userName,
                                         @Part("duserMobile") RequestBody userMobile,
                                         @Part("duserPassword") RequestBody userPasswd,
                                         @Part("duserIdCard") RequestBody idcard,
                                         @Part("recommend") RequestBody recommend,
                                         @Part("duserLinkMan") RequestBody m_contact,
                                         @Part("duserLinkMobile") RequestBody m_mobile,
                                         @Part("duserCarColor") RequestBody carcolor,
                                         @Part("duserCarNo") RequestBody carno,
                                         @Part("duserCarType") RequestBody cartype,
                                         @Part("duserCarCapa") RequestBody carcapa,
                                         @Part("duserCarLength") RequestBody carlength,
                                         @Part("duserCarWidth") RequestBody carwidth,
                                         @Part("duserCarHeight") RequestBody carheight,
                                         @Part("duserCarAddress") RequestBody caraddress,
                                         @Part("duserIdCardFront\";filename=\"duserIdCardFront.png") RequestBody front,
                                         @Part("duserDriverCard\";filename=\"duserDriverCard.png") RequestBody back,
                                         @Part("duserDriverLicense\";filename=\"duserDriverLicense.png") RequestBody driving,
                                         @Part("duserCarNoPhoto\";filename=\"business_license.png") RequestBody certificate);


//    城市列表
    @POST("cityController/selectCity.do")
    Observable<CityVo> cityList();



//    获取最新版本
    @POST("updateDriVersion.json")
    Observable<VersionVo> updateDriVersion();




    // 初始化
    @FormUrlEncoded
    @POST("duserController/initial.do")
    Observable<DispatchOrderVo> initial(@Field("duserId") String duserId);




    //     上传司机地址接口
    @FormUrlEncoded
    @POST("dispatchController/dispatch.do")
    Observable<DispatchOrderVo> dispatchOrder(@Field("duserId") String duserId, @Field("dlongitude") String dlongitude,
                                              @Field("dlatitude") String dlatitude, @Field("province") String province,
                                              @Field("city") String city, @Field("district") String district);


    //     获取订单接口
    @FormUrlEncoded
    @POST("dispatchController/orderTake.do")
    Observable<OrderDetailVo> orderTake(@Field("duserId") String duserId, @Field("dlongitude") String dlongitude,
                                        @Field("dlatitude") String dlatitude, @Field("province") String province,
                                        @Field("city") String city, @Field("district") String district);

    //     获取订单接口
    @FormUrlEncoded
    @POST("dispatchController/orderTake.do")
    Observable<DispatchOrderVo> orderTake(@Field("resultCode") String code, @Field("duserId") String duserId,
                                          @Field("goodsId") String goodsId);

    //     拒绝订单接口
    @FormUrlEncoded
    @POST("dispatchController/orderCancle.do")
    Observable<BaseResponse> orderCancle(@Field("duserId") String duserId, @Field("goodsId") String goodsId);

    //     完成订单接口
    @FormUrlEncoded
    @POST("dispatchController/orderFinish.do")
    Observable<BaseResponse> orderFinish(@Field("duserId") String duserId, @Field("goodsId") String goodsId,
                                         @Field("dlongitude") String dlongitude, @Field("dlatitude") String dlatitude);

    //     获取评价接口
    @FormUrlEncoded
    @POST("votesController/getVote.do")
    Observable<UserMainVo> getVote(@Field("duserId") String duserId);

    //    修改司机信息
    @Multipart
    @POST("duserController/submitDuserInfo.do")
    Observable<UserMainVo> editDuser(@Part("duserMobile") RequestBody userMobile,
                                     @Part("duserCarColor") RequestBody carColor,
                                     @Part("duserCarNo") RequestBody carNo,
                                     @Part("duserCarType") RequestBody carType,
                                     @Part("duserCarCapa") RequestBody carCapa,
                                     @Part("duserCarLength") RequestBody carLength,
                                     @Part("duserCarWidth") RequestBody carWidth,
                                     @Part("duserCarHeight") RequestBody carHeight,
                                     @Part("duserCarAddress") RequestBody carAddress,
                                     @Part("duserLinkMan") RequestBody linkMan,
                                     @Part("duserLinkMobile") RequestBody linkMobile,
                                     @Part("duserImg\";filename=\"duserImg.png") RequestBody img,
                                     @Part("token") RequestBody token);


    // 重置密码
    @FormUrlEncoded
    @POST("duserController/resetPwd.do")
    Observable<BaseResponse> getpwd(@Field("duserMobile") String duserMobile, @Field("duserPassword") String duserPassword);

    //     获取订单详情接口
    @FormUrlEncoded
    @POST("ordersController/getOrder.do")
    Observable<OrderDetailVo> getOrderDetail(@Field("duserId") String duserId, @Field("goodsId") String goodsId);

    //     获取历史订单接口
    @FormUrlEncoded
    @POST("ordersController/getAllOrder.do")
    Observable<OrderListVo> getAllOrder(@Field("duserId") String duserId, @Field("page") Integer page);

    //    获取司机相关信息
    @FormUrlEncoded
    @POST("duserController/getDuserInfo.do")
    Observable<UserVo> userInfo(@Field("duserMobile") String duserMobile, @Field("token") String token);

    //    获取司机相关信息
    @FormUrlEncoded
    @POST("duserController/getDuserInfo.do")
    Observable<DuserInfo> getInfo(@Field("duserMobile") String duserMobile, @Field("token") String token);


    //    提交意见反馈
    @FormUrlEncoded
    @POST("feedBackController/feedBack.do")
    Observable<BaseResponse> suggest(@Field("duserMobile") String duserMobile, @Field("token") String token,
                                     @Field("opinion") String opinion);


    //     查询司机身份证照片状态
    @FormUrlEncoded
    @POST("duserController/getDuserPhoto.do")
    Observable<RegisterVo> getDuserPhoto(@Field("duserId") String duserId);

    //     更新司机身份证照片状态
    @Multipart
    @POST("duserController/updateDuserPhoto.do")
    Observable<BaseResponse> updateDuserPhoto(@Part("duserIdCardFront\";filename=\"duserIdCardFront.png") RequestBody front,
                                              @Part("duserDriverCard\";filename=\"duserDriverCard.png") RequestBody back,
                                              @Part("duserDriverLicense\";filename=\"duserDriverLicense.png") RequestBody driving,
                                              @Part("duserCarNoPhoto\";filename=\"duserCarNoPhoto.png") RequestBody certificate,
                                              @Part("duserMobile") RequestBody duserMobile,
                                              @Part("token") RequestBody token);


    //    查询余额与提现记录
    @FormUrlEncoded
    @POST("duserController/getBalance.do")
    Observable<BalanceVo> getBalance(@Field("duserId") String duserId, @Field("duserMobile") String duserMobile);


    //    绑定支付宝
    @FormUrlEncoded
    @POST("alipayController/createAlipay.do")
    Observable<PayInfo> bindPay(@Field("duserId") String duserId, @Field("payee_account") String payee_account,
                                @Field("payee_real_name") String payee_real_name);

    //    更换支付宝
    @FormUrlEncoded
    @POST("alipayController/updateAlipay.do")
    Observable<PayInfo> changeBind(@Field("duserId") String duserId, @Field("payee_account") String payee_account,
                                   @Field("payee_real_name") String payee_real_name);

    //    查询支付宝
    @FormUrlEncoded
    @POST("alipayController/selectAlipay.do")
    Observable<PayInfo> getPayinfo(@Field("duserId") String duserId);

    //    提现
    @FormUrlEncoded
    @POST("duserController/getCashMoney.do")
    Observable<CashInfo> getCash(@Field("duserMobile") String duserMobile, @Field("token") String token);

    //    修改密码
    @FormUrlEncoded
    @POST("duserController/editPwd.do")
    Observable<BaseResponse> resetpwd(@Field("duserMobile") String duserMobile,
                                      @Field("oldPwd") String oldPwd,@Field("newPwd") String newPwd,
                                      @Field("token") String token);


    /**
     * Posts the same mobile, code and type fields as logincode, but decodes the reply as
     * BaseResponse rather than DuserVo, so the caller gets only the common response fields.
     */
    @FormUrlEncoded
    @POST("msgController/checkCode.do")
    Observable<BaseResponse> checkCode(@Field("duserMobile") String duserMobile,
                                        @Field("code") String code,@Field("type") String type);


}
