/*
 * Declares the app's HTTP endpoints as a Retrofit interface; ApiManagerV2 creates the
 * implementation over its OkHttpClient and resolves each relative path against MetaL.BaseUrl. Each
 * method builds one request and returns a cold RxJava stream, so nothing is sent until a
 * subscriber attaches, and subscribing twice sends the request twice. Requests take one of three
 * shapes: a Map sent as a JSON body with an explicit application/json header, a Map sent as form
 * fields under @FormUrlEncoded, or a prebuilt okhttp3 RequestBody passed through without
 * conversion. Response bodies are decoded into each declared model by the converter factory that
 * ApiManagerV2 registers.
 */
package com.dalsavel.metaverseimg.http;

import com.dalsavel.doikki.videoplayer.tiktok.CollectModel;
import com.dalsavel.doikki.videoplayer.tiktok.ShareImageModel;
import com.dalsavel.doikki.videoplayer.tiktok.VideoModel;
import com.dalsavel.metaverseimg.base.BaseData;
import com.dalsavel.metaverseimg.collection.PoiItemStatusModel;
import com.dalsavel.metaverseimg.device.DeviceModel;
import com.dalsavel.metaverseimg.main.BindResultModel;
import com.dalsavel.metaverseimg.main.EarthInfoModel;
import com.dalsavel.metaverseimg.model.UserInfoPhotoModel;
import com.dalsavel.metaverseimg.model.VersionModel;
import com.dalsavel.metaverseimg.notification.NotificationModel;
import com.dalsavel.metaverseimg.search.SearchNewListModel;
import com.dalsavel.metaverseimg.unitymeta.HomeBannerModel;
import com.dalsavel.metaverseimg.unitymeta.LabelIconListModel;
import com.dalsavel.metaverseimg.unitymeta.MapPoiModel;
import com.dalsavel.metaverseimg.unitymeta.MapRandomPoiModel;
import com.pet.cnn.ui.login.verify.LoginModel;
import com.pet.cnn.ui.login.verify.LoginSmsModel;
import com.pet.cnn.ui.setting.account.AccountModel;
import com.pet.cnn.ui.setting.account.MemberInfoModel;
import com.pet.cnn.ui.setting.account.MetaUserInfoModel;
import com.pet.cnn.ui.setting.alterpwd.AlterPwdModel;
import com.pet.cnn.ui.setting.mascot.MascotInfoModel;
import com.pet.cnn.ui.setting.opinionback.OpinionBackModel;
import com.pet.cnn.ui.setting.resetmobile.NewResetMobileModel;
import com.pet.cnn.ui.setting.resetmobile.ResetMobileModel;
import com.pet.cnn.ui.setting.resetpwd.ResetPwdModel;
import com.pet.cnn.ui.setting.resetverify.CheckSmsModel;
import com.pet.cnn.ui.setting.userinfo.model.UserInfoModel;
import com.pet.cnn.ui.webview.AliOrderPayModel;
import com.pet.cnn.ui.webview.WxOrderPayModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Several paths are declared by more than one method: metaverse/list, listContentNoPage,
 * submitBySmsValidCode, shop/order/app/pay, smsValidCode and queryShareCard each back two or three
 * methods. The server sees the same path either way. The methods differ, if at all, only in their
 * parameters or in the model the reply is parsed into; where both match, as in getHomeBannerData
 * and getHomeRvData, the requests are identical. Changing one method does not change its siblings.
 * dynamicDetail fills the {id} segment from its argument, which Retrofit percent-encodes by
 * default before substituting it.
 */
public interface ApiServiceV2 {

    /**
     * 一键已读
     */
    @POST("feed/api/v4/common/smsValidCode")
    Flowable<LoginSmsModel> aKeyReadAll();

    @Headers({"Content-Type: application/json"})
    @POST("feed/api/postgis/poi/list")
    Flowable<MapPoiModel> getPoiData(@Body Map<String, Object> body);

    /**
     * Shares its path, parameter type and result model with getSearchPoiData, so both send the
     * same kind of request. Only the contents of the body Map decide what the server returns.
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/content/listContentNoPage")
    Flowable<MapPoiModel> getAllPoiData(@Body Map<String, Object> body);

    /**
     * GET methods carry no body and therefore no Content-Type header. They are also the only calls
     * whose responses OkHttp's Cache, configured in ApiManagerV2, can store. That cache keeps GET
     * responses only, so responses to the POST methods in this interface are never stored by it.
     */
    @GET("feed/api/postgis/metaverse")
    Flowable<MapPoiModel> getMetaCity();

    /**
     * 走马灯数据
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/metaverse/list")
    Flowable<HomeBannerModel> getHomeBannerData(@Body Map<String, Object> body);

    /**
     * 轮播数据
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/collect/list")
    Flowable<HomeBannerModel> getCollectionRvData(@Body Map<String, Object> body);

    /**
     * 最近使用数据
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/metaverse/list")
    Flowable<HomeBannerModel> getHomeRvData(@Body Map<String, Object> body);

    /**
     * 标签列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/postgis/tabList")


    Flowable<LabelIconListModel> getLabelList(@Body Map<String, Object> body);

    /**
     * 随机展示列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/postgis/queryRandomPOI")
    Flowable<MapRandomPoiModel> queryRandomPOI(@Body Map<String, Object> body);

    /**
     * POI资源详情获取
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/content/poiCard")
    Flowable<MapRandomPoiModel> getPoiCardDetail(@Body Map<String, Object> body);

    /**
     * 设备绑定关系表，用户与设备绑定
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/device/new/bindDevice")
    Flowable<BindResultModel> addDeviceBindInfo(@Body Map<String, Object> body);

    /**
     * 设备绑定列表
     */
    @GET("feed/api/v4/device/new/bindList")
    Flowable<EarthInfoModel> getDeviceBindInfo();

    /**
     * 搜索列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/type/list")
    Flowable<SearchNewListModel> getSearchNewData(@Body Map<String, Object> body);

    /**
     * 查询实时人数、在线人数、可进入人数
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/device/new/bindUserDevice")
    Flowable<DeviceModel> getUsersByDevice(@Body Map<String, Object> body);

    /**
     * 获取用户昵称详细信息
     */
    @GET("feed/api/memberInfo/use/getMemberInfo")
    Flowable<MetaUserInfoModel> getMemberInfo();

    /**
     * 下架数量
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/metaverse/shelvesStatus")
    Flowable<PoiItemStatusModel> getShelvesStatus(@Body Map<String, Object> body);


    /**
     * 获取搜索内容
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/content/listContentNoPage")
    Flowable<MapPoiModel> getSearchPoiData(@Body Map<String, Object> body);

    /**
     * 修改个人详细信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/memberInfo/use/update")
    Flowable<UserInfoModel> updateUserInfoMsg(@Body Map<String, Object> body);

    /**
     * 短信验证码发送
     */
    @FormUrlEncoded
    @POST("feed/api/v4/common/smsValidCode")
    Flowable<LoginSmsModel> sendSms(@FieldMap Map<String, Object> params);

    /**
     * 注册发送验证码
     */
    @FormUrlEncoded
    @POST("feed/api/v4/common/loginSmsValidCode")
    Flowable<LoginSmsModel> sendCheckSms(@FieldMap Map<String, Object> params);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("feed/api/v4/password/reset")
    Flowable<LoginSmsModel> resetPsd(@FieldMap Map<String, Object> params);

    /**
     * 手机号码加密登录
     */
    @FormUrlEncoded
    @POST("feed/api/v4/login/oneKeyLogin")
    Flowable<LoginModel> oneKeyLogin(@FieldMap Map<String, Object> params);

    /**
     * 手机号码登录
     */
    @FormUrlEncoded
    @POST("feed/api/v4/login/submitBySmsValidCode")
    Flowable<LoginModel> bindPhone(@FieldMap Map<String, Object> params);

    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("feed/api/v4/login/submitBySmsValidCode")
    Flowable<LoginModel> login(@FieldMap Map<String, Object> params);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("feed/api/v4/login/submitByPwd")
    Flowable<LoginModel> passLogin(@FieldMap Map<String, Object> params);

    /**
     * 上报浏览量
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/content/detailContent")
    Flowable<BaseCommonData> postViewReport(@Body RequestBody body);

    /**
     * 动态删除
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/content/deleteContent")
    Flowable<BaseCommonData> deleteContent(@Body RequestBody body);


    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("feed/api/v4/login/thirdLogin")
    Flowable<LoginModel> thirdLogin(@FieldMap Map<String, Object> params);

    /**
     * 用户绑定第三方
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/bindThirdOpenId")
    Flowable<AccountModel> bindThird(@FieldMap Map<String, Object> params);

    /**
     * 用户解除第三方绑定
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/unBindThirdOpenId")
    Flowable<AccountModel> unBindThird(@FieldMap Map<String, Object> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/account/password/update")
    Flowable<AlterPwdModel> alterPwd(@FieldMap Map<String, Object> params);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/collection/update2")
    Flowable<CollectModel> collect(@FieldMap Map<String, Object> params);

    /**
     * 上传头像
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/upload")
    Flowable<UserInfoPhotoModel> uploadPhoto(@FieldMap Map<String, Object> params);

    /**
     * 获取某个用户信息
     */
    @FormUrlEncoded
    @POST("feed/api/v4/other/home/memberInfo")
    Flowable<MemberInfoModel> getOtherMemberInfo(@FieldMap Map<String, Object> params);


    /**
     * 忘记密码 修改密码
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/account/password/reset")
    Flowable<ResetPwdModel> resetPwd(@FieldMap Map<String, Object> params);

    /**
     * 账号 修改
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/account/mobile/reset")
    Flowable<ResetMobileModel> resetMobile(@FieldMap Map<String, Object> params);

    /**
     * 账号 修改
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/account/mobile/reset2")
    Flowable<NewResetMobileModel> newResetMobile(@FieldMap Map<String, Object> params);

    /**
     * 校对短信验证码
     */
    @FormUrlEncoded
    @POST("feed/api/v4/common/check_SMSValidCode")
    Flowable<CheckSmsModel> checkSms(@FieldMap Map<String, Object> params);

    /**
     * 反馈
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/feedback/save")
    Flowable<OpinionBackModel> opinionBack(@FieldMap Map<String, Object> params);

    /**
     * 动态详情
     */
    @FormUrlEncoded
    @POST("feed/api/v4/article/moment/{id}")
    Flowable<BaseData<VideoModel>> dynamicDetail(@Path("id") String id, @FieldMap Map<String, Object> params);

    /**
     * 删除的系统消息
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/share/queryShareCard")
    Flowable<BaseData<Boolean>> delSystemNotice(@FieldMap Map<String, Object> params);

    /**
     * 解绑
     */
    @Headers({"Content-Type: application/json"})
    @POST("feed/api/v4/device/new/unBindDevice")
    Flowable<BaseData<Object>> unBoundDevice(@Body Map<String, Object> body);

    /**
     * 微信下单
     */
    @FormUrlEncoded
    @POST("feed/api/v4/shop/order/app/pay")
    Flowable<WxOrderPayModel> wxOrderPay(@FieldMap Map<String, Object> params);

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("feed/api/v4/password/delete")
    Flowable<BaseCommonData> unregisterAccount(@FieldMap Map<String, Object> params);

    /**
     * 通知详情
     */
    @FormUrlEncoded
    @POST("feed/api/v4/member/share/queryShareCard")
    Flowable<NotificationModel> getNotificationList(@FieldMap Map<String, Object> params);

    /**
     * 支付宝下单
     */
    @FormUrlEncoded
    @POST("feed/api/v4/shop/order/app/pay")
    Flowable<AliOrderPayModel> aliOrderPay(@FieldMap Map<String, Object> params);

    /**
     * 系统版本更新
     */
    @FormUrlEncoded
    @POST("feed/api/v4/version/latest")
    Flowable<VersionModel> versionUpdate(@FieldMap Map<String, Object> params);

    /**
     * 精灵形象列表
     */
    @GET("feed/api/memberInfo/use/queryCharacters")
    Flowable<MascotInfoModel> queryCharacters();

    @FormUrlEncoded
    @POST("feed/api/v4/member/share/queryShareCard")
    Observable<ShareImageModel> shareImageCard(@FieldMap Map<String, Object> params);
}
