/*
 * Envelope and payload classes for messages passed between the app and Unity. The generic envelope
 * carries the routing fields and a payload of type T. BaseUnityActivity parses incoming JSON into
 * it and then, based on actionCode, re-parses actionMessage into one of the nested static classes.
 * The nested classes are plain holders with public fields that fastjson fills by matching JSON
 * keys to field names. Renaming a field therefore changes which key it reads, and a missing key
 * leaves the Java default of 0, false or null. Each toString builds a one-line summary of its
 * fields or a subset of them.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * @Description 对应唤起unity发送给unity的参数实体
 */
public class BaseUnityMessageModel<T> {

    /**
     *  操作代码
     */
    public String actionCode;
    /**
     * 操作的发出的控制器，用来区分发给unity哪个控制器
     */
    public String actionFrom;
    /**
     * 操作的执行的控制器，用来区分接收的unity控制器
     */
    public String actionTo;
    /**
     * 操作消息实体，每个不同的controller会对应一个JobBean，这里会parse
     */
    public T actionMessage;

    /**
     * Payload of the FirstOpenPlanetAnim action, passed to dispatchOpenPlanetAnim; if animStatus
     * is absent from the JSON it stays 0, which counts as off under its field rule.
     */
    public static class FirstOpenPlanetAnim{
        /**
         * 动画状态 1 ：开启
         *        其他 ：关闭
         */
        public int animStatus;

        @Override
        public String toString() {
            return "FirstOpenPlanetAnim{" +
                    "animStatus=" + animStatus +
                    '}';
        }
    }

    /**
     * Payload of the Open3DPlanetPage action, passed to dispatchOpen3DPlanetPage; starName is held
     * as an int.
     */
    public static class Open3DPlanetPage{
        /**
         * 自然常数Id
         */
        public int starName;
        @NonNull
        @Override
        public String toString() {
            return "Open3DPlanetPage{" +
                    "starName=" + starName +
                    '}';
        }
    }

    /**
     * Payload of the ShowNativeToastMessage action, passed to dispatchShowNativeToast; toastTxt
     * stays null and toastTime stays 0 when their keys are absent.
     */
    public static class ShowNativeToastMessage{
        /**
         * 提示文字
         */
        public String toastTxt;
        /**
         * 时间
         */
        public int toastTime;
        @NonNull
        @Override
        public String toString() {
            return "ShowNativeToastMessage{" +
                    "toastTxt=" + toastTxt +
                    "toastTime=" + toastTime +
                    '}';
        }
    }

    /**
     * Payload of the OpenBindDeviceList action, passed to dispatchOpenBindDeviceList; both
     * encrypted values are carried as strings, exactly as received.
     */
    public static class OpenBindDeviceList{
        /**
         * 加密id
         */
        public String idEncrypt;
        /**
         * 密码
         */
        public String pwdEncrypt;
        /**
         * 绑定星球的数量
         */
        public int bindPlanetCount;
        @NonNull
        @Override
        public String toString() {
            return "OpenBindDeviceList{" +
                    "idEncrypt=" + idEncrypt +
                    "pwdEncrypt=" + pwdEncrypt +
                    "bindPlanetCount=" + bindPlanetCount +
                    '}';
        }
    }

    /**
     * Payload of the GoShopPage action, passed to dispatchGoShopPage; either URL stays null if its
     * key is absent.
     */
    public static class GoShopPage{
        /**
         * 商城地址
         */
        public String shopUrl;
        /**
         * 星球型号对应web地址
         */
        public String webUrl;
        @NonNull
        @Override
        public String toString() {
            return "GoShopPage{" +
                    "shopUrl=" + shopUrl +
                    "webUrl=" + webUrl +
                    '}';
        }
    }

    /**
     * Payload of the CloseDevicePage action, passed to dispatchCloseDevicePage.
     */
    public static class CloseDevicePage{
        /**
         * 被打开的界面名字
         */
        public String openPage;
        @NonNull
        @Override
        public String toString() {
            return "CloseDevicePage{" +
                    "openPage=" + openPage +
                    '}';
        }
    }

    public static class OpenDevicePage{
        /**
         * 跳转那个界面的key
         */
        public String fromPage;
        /**
         * 星球的type值
         */
        public int bindPlanetId;
        @NonNull
        @Override
        public String toString() {
            return "OpenDevicePage{" +
                    "fromPage=" + fromPage +
                    "bindPlanetId=" + bindPlanetId +
                    '}';
        }
    }

    public static class UnityKindTypeModel{
        /**
         * 所在类型：1 选取状态 2 小行星状态
         */
        public int kindType;

        @NonNull
        @Override
        public String toString() {
            return "UnityKindTypeModel{" +
                    "kindType=" + kindType +
                    '}';
        }
    }

    /**
     * Payload of the OpenScene action, passed to dispatchOpenScene. Its toString lists only
     * sceneId, videoUrl, state and stateResult, leaving out id, localCurrentId, shelvesStatus,
     * collectStatus and the two video text fields.
     */
    public static class OSGBSceneModel{
        /**
         * 触达点Id
         */
        public int sceneId;
        /**
         * 当前id
         */
        public int id;
        /**
         * 触达点Id
         */
        public int localCurrentId;
        /**
         * 上架状态 1：上架，其他：下架 0.已移除
         */
        public int shelvesStatus;
        /**
         * 收藏状态 1：收藏，其他：取消收藏
         */
        public int collectStatus;
        /**
         * 场景打开类型
         */
        public int state;
        /**
         * 推荐页首页场景造成的打开状态，普通推荐点，无上下翻页切换
         */
        public int stateResult;

        public String videoDesc;
        public String videoTitle;
        public String videoUrl;
        @NonNull
        @Override
        public String toString() {
            return "OSGBSceneModel{" +
                    "sceneId=" + sceneId +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", state=" + state +
                    ", stateResult=" + stateResult +
                    '}';
        }
    }

    /**
     * Payload of the SwitchEarth action, passed to dispatchSwitchEarth; with no state key, state
     * is 0, which matches neither of the jump types listed on the field.
     */
    public static class UnitySwitchEarthModel {
        public int state;//跳转类型（1、跳转地球页 2、派发奖励需要播放星球动画）
        public double lat;//纬度
        public double lon;//经度
        public float zoomLevel;//缩放尺寸
        @NonNull
        @Override
        public String toString() {
            return "UnitySwitchEarthModel{" +
                    "state=" + state +
                    ", lat=" + lat +
                    ", lon=" + lon +
                    ", zoomLevel=" + zoomLevel +
                    '}';
        }
    }



    /**
     * Payload of the SwitchStarExplorer action, passed to dispatchSwitchStarExplore; a missing
     * state key gives 0, which falls under the non-animation branch of the field rule.
     */
    public static class SwitchStarExplorer{
        /**
         * 跳转来自的
         */
        public String firmKey;
        /**
         * 1 星球动画 ，其他跳
         */
        public int state;
        @NonNull
        @Override
        public String toString() {
            return "UnityFirmKeyModel{" +
                    "firmKey=" + firmKey +
                    "state=" + state +
                    '}';
        }
    }

    /**
     * Location record with coordinates, a name, a poiType and an isHave flag; toString prints
     * latitude and longitude as lat and lon.
     */
    public static class PoiData{
        public double latitude;
        public double longitude;
        public String name;
        public int poiType;
        public boolean isHave;

        @Override
        public String toString() {
            return "PoiData{" +
                    "lat=" + latitude +
                    ", lon=" + longitude +
                    ", name='" + name + '\'' +
                    ", poiType=" + poiType +
                    ", isHave=" + isHave +
                    '}';
        }
    }

    /**
     * 消息提示
     */
    public static class MessageNotification {
        public double lat;
        public double lon;
        public String level;

        @Override
        public String toString() {
            return "PoiData{" +
                    "lat=" + lat +
                    ", lon=" + lon +
                    ", level=" + level +
                    '}';
        }
    }


    /**
     * 用于开启打卡使用
     */
    public static class ShareMsg{
        /**
         * 平台路径
         */
        public String platfromPath;
        public int shareState;  //1：星球成绩分享，2：视频打卡分享
        public Bitmap bitmap;
        public boolean isPhotoAlbum;
        /**
         * sceneId is a String here, while OSGBSceneModel and SendDownLoadSize hold it as an int.
         */
        public String sceneId;
        public String pictureData;

        /**
         * Omits bitmap and pictureData from the summary.
         */
        @Override
        public String toString() {
            return "ShareMsg{" +
                    "platformPath" + platfromPath +
                    "shareState" + shareState +
                    "isPhotoAlbum" + isPhotoAlbum +
                    "sceneId" + sceneId +
                    '}';
        }
    }

    public static class QuitZM {
        /**
         * 0 退出 1 进入
         */
        public boolean isBack;

        @Override
        public String toString() {
            return "QuitZM{" +
                    "isBack" +  isBack +
                    '}';
        }
    }

    public static class EnterSearchView {
        /**
         * 0 退出 1 进入
         */
        public boolean enter;

        @Override
        public String toString() {
            return "EnterSearchView{" +
                    "enter" +  enter +
                    '}';
        }
    }

    public static class PoiDataList {
        /**
         *  typeID
         */
        public int typeId;
        @Override
        public String toString() {
            return "PoiDataList{" +
                    "typeId" +  typeId +
                    '}';
        }
    }


    /**
     * Payload of the SyncCompassRadius action, passed to dispatchSyncCompassRadius.
     */
    public static class SyncCompassRadius {
        public boolean isUp;  //是否在指南针内(1大小)
        public float radius;  //当前半径（米）

        @Override
        public String toString() {
            return "SyncCompassRadius{" +
                    "isUp" +  isUp +
                    "radius" + radius +
                    '}';
        }
    }

    /**
     * Payload of the SendDownLoadSize action; totalSize is a string, so any unit or formatting
     * comes from the sender unchanged.
     */
    public static class SendDownLoadSize {
        public int sceneId;
        public String totalSize;

        @Override
        public String toString() {
            return "SendDownLoadSize{" +
                    "sceneId" +  sceneId +
                    "totalSize" + totalSize +
                    '}';
        }
    }

    /**
     * Payload of the RequestLocation action, passed to dispatchRequestLocation.
     */
    public static class RequestLocation {
        public boolean isOver; //是否结束上传
        public double lat;  //纬度
        public double lon;  //经度

        @Override
        public String toString() {
            return "SyncCompassRadius{" +
                    "isOver" + isOver +
                    "lat" + lat +
                    "lon" + lon +
                    '}';
        }
    }

    /**
     * Payload of the UploadCrashMsg action, passed to dispatchUploadCrashMsg.
     */
    public static class UploadCrashMsg {
        public String message; //错误信息

        @Override
        public String toString() {
            return "UploadCrashMsg{" +
                    "message" + message +
                    '}';
        }
    }


}
