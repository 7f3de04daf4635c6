/*
 * Holds server endpoint paths as string constants, each built by appending a route to one of two
 * prefixes: the unversioned feed/api/ or the v4 feed/api/v4/. The class is package-private, so
 * only code in this utils package can read them. The paths carry no host and have no leading
 * slash, so they are relative. The two deregistration entries are the exception: they are full
 * URLs held in non-final fields.
 */
package com.dalsavel.metaverseimg.utils;

class ApiInterface {

    /**
     * Unversioned prefix, used by the member info, profile update, postgis metaverse, POI and tab
     * list routes.
     */
    public static final String MainServerApiPath = "feed/api/";
    /**
     * Ends in a slash, so each route can be appended without adding a separator.
     */
    public static final String ServerApiPathV4 = "feed/api/v4/";

    /**
     * Holds the same string as SendSms, so both constants reach the same route.
     */
    public final static String INTERFACE_SEND_SMS = ServerApiPathV4 + "common/smsValidCode";

    public static final String SendSms = ServerApiPathV4+"common/smsValidCode";

    public static final String addDeviceBindInfo = ServerApiPathV4+"device/addDeviceBindInfo";

    public static final String SendCheckSms = ServerApiPathV4+"common/loginSmsValidCode";

    public static final String OneKeyLogin = ServerApiPathV4+"login/oneKeyLogin";

    public static final String CollectionUpdate2 = ServerApiPathV4+"member/collection/update2";

    public static final String Login = ServerApiPathV4+"login/submitBySmsValidCode";

    public static final String ResetMobile = ServerApiPathV4+"member/account/mobile/reset";

    public static final String ResetPwd = ServerApiPathV4 + "member/account/password/reset";

    //修改密码
    public static final String UpdatePwd = ServerApiPathV4+"member/account/password/update";

    public static final String GetSearchNewData = ServerApiPathV4+"type/list";

    public static final String MemberInfo = MainServerApiPath+"memberInfo/use/getMemberInfo";

    public static final String OtherMemberInfo = ServerApiPathV4+"other/home/memberInfo";

    public static final String thirdLogin = ServerApiPathV4+"login/thirdLogin";

    public static final String bindThird = ServerApiPathV4+"member/bindThirdOpenId";

    public static final String unBindThird = ServerApiPathV4+"member/unBindThirdOpenId";

    public static final String PassLogin = ServerApiPathV4+"login/submitByPwd";

    public static final String UploadPhoto = ServerApiPathV4+"member/upload";

    public static final String UpdateUserInfo = MainServerApiPath+"memberInfo/use/update";


    /**
     * A different route from ResetPwd, which sits under member/account rather than directly under
     * password.
     */
    public static final String ResetPsd = ServerApiPathV4+"password/reset";


    public static final String MetaverseCity = MainServerApiPath+"postgis/metaverse";

    public static final String PoiCount = MainServerApiPath+"postgis/poi/list";

    public static final String QueryRandomPOI = MainServerApiPath+"postgis/queryRandomPOI";
    public static final String DetailContent = ServerApiPathV4 + "content/detailContent";


    public static final String deleteAccount = ServerApiPathV4+"password/delete";

    /**
     * Not final, so the value can be reassigned at runtime; the release counterpart below is also
     * mutable.
     */
    public static String AccountUnRegister = "https://test.service.example/deregister";
    public static String AccountUnRegisterRelease = "https://release.service.example/deregister";

    public static final String INTERFACE_APPEAL = ServerApiPathV4+"appeal/save";

    //元宇宙城市信息
    public static final String MetaCityList = ServerApiPathV4+"metaverse/list";

    public static final String getDeviceBindInfo = ServerApiPathV4+"device/getDeviceBindInfo";


    public static final String getUsersByDevice = ServerApiPathV4+"device/getUsersByDevice";

    public static final String TabList = MainServerApiPath+"postgis/tabList";

    public static final String ShareImageCard = ServerApiPathV4+"member/share/queryShareCard";


    public static final String PoiData = ServerApiPathV4+"content/listContentNoPage";

    public static final String VersionUpdate = ServerApiPathV4+"version/latest";

    /**
     * Sits next to ResetMobile with a reset2 suffix; both routes remain defined.
     */
    public static final String NewResetMobile = ServerApiPathV4+"member/account/mobile/reset2";


    public static final String CheckSms = ServerApiPathV4+"common/check_SMSValidCode";


    public static final String OpinionBack = ServerApiPathV4+"member/feedback/save";

    public static final String OrderPay = ServerApiPathV4+"shop/order/app/pay";


    public static final String PoiCardDetail = ServerApiPathV4+"content/poiCard";

    public static final String DeleteContent = ServerApiPathV4+"content/deleteContent";

    public static final String unBoundDevice = ServerApiPathV4+"device/unBoundDevice";//解绑设备

    public static final String DeviceDetail = ServerApiPathV4+"device/deviceDetail";
}
