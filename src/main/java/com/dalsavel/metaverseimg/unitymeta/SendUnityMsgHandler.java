/*
 * Turns app events into JSON commands for the Unity player. Most public methods fill a
 * BaseUnityMessageModel with an action code and a payload, serialize it with fastjson and pass the
 * string to one private dispatcher. That dispatcher sends to the launch entry point until
 * onUnityStarted is called, and to the regular entry point after that. Every message is addressed
 * to the GameMain object through UnityPlayer.UnitySendMessage. The class is a process-wide
 * singleton, so the started flag and the message cache are shared by all callers. Cached messages
 * are replayed in onUnityResume, and replayed entries are removed in onUnityPause.
 */
package com.dalsavel.metaverseimg.unitymeta;

import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SendUnityMsgHandler {
    /**
     * Created lazily by getInstance; the private constructor leaves that method as the only way to
     * get an instance.
     */
    private static SendUnityMsgHandler handlerInstance;

    /**
     * Unity-side method that receives messages while mIsUnityStarted is still false.
     */
    private static final String U3D_LAUNCH_METHOD_NAME = "CommonNativeCallU3DLaunch";
    private static final String DEFAULT_METHOD_NAME = "CommonNativeCallU3D";
    /**
     * Name of the Unity GameObject that receives every message, passed as the first argument of
     * UnitySendMessage.
     */
    private static final String SCHEME = "GameMain";
    /**
     * Set to false by onUnityPause and to true by onUnityResume.
     */
    private boolean mIsUnityRun;
    /**
     * Starts false, so early messages go to the launch method; only onUnityStarted sets it, and
     * nothing here resets it.
     */
    private boolean mIsUnityStarted = false;

    /**
     * Messages waiting for replay: onUnityResume sends the entries whose isConsume is false and
     * marks them, and the next onUnityPause removes the marked ones.
     */
    private ArrayList<CacheMsg> mCachePool = new ArrayList<>();

    private SendUnityMsgHandler() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterward, so started
     * state and cache are shared.
     */
    public static SendUnityMsgHandler getInstance() {
        if (handlerInstance == null) {
            handlerInstance = new SendUnityMsgHandler();
        }
        return handlerInstance;
    }


    /**
     * 探索界面：游览器状态
     * @param state 游览器状态
     */
    public void sendSwitchStarExplorer(int state) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        BaseUnityMessageModel.SwitchStarExplorer switchStarExplorer = new BaseUnityMessageModel.SwitchStarExplorer();
        switchStarExplorer.state = state;
        unityMessageModel.actionCode = "SwitchStarExplorer";
        unityMessageModel.actionMessage = switchStarExplorer;
        String jsonMessage = JSON.toJSONString(unityMessageModel);
        unitySendMsg(jsonMessage);
    }

    //发送unity打开星球动画状态
    public void sendOpenPlanetAnim(int animStatus) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        //FirstOpenPlanetAnim：首次打开星球大屏播放动画
        BaseUnityMessageModel.FirstOpenPlanetAnim firstOpenPlanetAnim = new BaseUnityMessageModel.FirstOpenPlanetAnim();
        firstOpenPlanetAnim.animStatus = animStatus;
        unityMessageModel.actionCode = "FirstOpenPlanetAnim";
        unityMessageModel.actionMessage = firstOpenPlanetAnim;
        String jsonMessage = JSON.toJSONString(unityMessageModel);
        unitySendMsg(jsonMessage);
    }

    //切换实景模型
    public void switchOSGBScene(BaseUnityMessageModel.OSGBSceneModel actionMessage) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        unityMessageModel.actionCode = "OpenOSGB";
        unityMessageModel.actionMessage = actionMessage;
        String jsonMessage = JSON.toJSONString(unityMessageModel);
        unitySendMsg(jsonMessage);
    }

    //漫游切换,逻辑
    public void switchRoamingScene(BaseUnityMessageModel.OSGBSceneModel actionMessage) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        unityMessageModel.actionCode = "OpenScene";
        unityMessageModel.actionMessage = actionMessage;
        String jsonMessage = JSON.toJSONString(unityMessageModel);
        // States 1 and 3 do not open the scene directly: the model is posted to EventBus
        // subscribers to show the download page, and Unity is asked for the download size of
        // sceneId. Any other state sends the OpenScene JSON to Unity.
        if (actionMessage.state == 1 || actionMessage.state == 3) {
            //先请求下载，打开下载页
            EventBus.getDefault().post(unityMessageModel);
            //再请求下载按钮文案
            queryDownLoadSize(actionMessage.sceneId);
        } else {
            unitySendMsg(jsonMessage);
        }
    }

    //漫游切换
    public void goRoamingScene(String params) {
        // params is sent unchanged, so the caller must supply the complete JSON, including the
        // action code, that Unity expects.
        unitySendMsg(params);
    }


    //发送单个的poi数据给unity
    public void sendPoiData2Unity(MapPoiModel.ResultModel resultModel) {
        BaseUnityMessageModel baseUnityMessageModel = new BaseUnityMessageModel();
        BaseUnityMessageModel.PoiData poiData = new BaseUnityMessageModel.PoiData();
        // isHave is the inverse of isResultFromAMap, e.g. a result with isResultFromAMap=false is
        // sent with isHave=true.
        poiData.isHave = !resultModel.isResultFromAMap;
        // Coordinates arrive as strings; a null or non-numeric value makes parseDouble throw
        // before anything is sent.
        poiData.latitude = Double.parseDouble(resultModel.latitude);
        poiData.longitude = Double.parseDouble(resultModel.longitude);
        // Without a tabId, poiType keeps whatever default PoiData gives it.
        if (resultModel.tabId != null) {
            poiData.poiType = resultModel.tabId;
        }
        poiData.name = resultModel.name;
        baseUnityMessageModel.actionCode = "SearchPOIResult";
        baseUnityMessageModel.actionMessage = poiData;
        String jsonMessage = JSON.toJSONString(baseUnityMessageModel);
        unitySendMsg(jsonMessage);
    }

    public void sendPoiData2UnityForMessage(MapPoiModel.ResultModel bean, String level) {
        BaseUnityMessageModel unityNavigation = new BaseUnityMessageModel();
        BaseUnityMessageModel.MessageNotification notification = new BaseUnityMessageModel.MessageNotification();
        // Same string-to-double conversion as in sendPoiData2Unity, so a bad coordinate throws
        // here as well.
        notification.lat = Double.parseDouble(bean.latitude);
        notification.lon = Double.parseDouble(bean.longitude);
        notification.level = level;
        unityNavigation.actionCode = "MessageNotification";
        unityNavigation.actionMessage = notification;
        String jsonMessage = JSON.toJSONString(unityNavigation);
        unitySendMsg(jsonMessage);
    }

    //展示poi的数据列表
    public void sendPoiDataList2Unity(int state) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        //需要更新的poi类型
        BaseUnityMessageModel.PoiDataList poiDataList = new BaseUnityMessageModel.PoiDataList();
        // The int argument is sent as the POI type to refresh, in the field typeId.
        poiDataList.typeId = state;
        unityMessageModel.actionCode = "SearchPOIListResult";
        unityMessageModel.actionMessage = poiDataList;
        String json = JSON.toJSONString(unityMessageModel);
        unitySendMsg(json);
    }

    /**
     * 漫游：最美将切换状态
     */
    public void sendQuitZuiMei2Unity() {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        BaseUnityMessageModel.QuitZM quitZM = new BaseUnityMessageModel.QuitZM();
        quitZM.isBack = true;
        unityMessageModel.actionCode = "BackBestPattern";
        unityMessageModel.actionMessage = quitZM;
        String jsonMessage = JSON.toJSONString(unityMessageModel);
        unitySendMsg(jsonMessage);
    }

    //地球界面恢复状态
    public void sendResetEarth2Unity() {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        unityMessageModel.actionCode = "ResetCamera";
        // No payload object; actionMessage is an empty string, so the action code is the whole
        // command.
        unityMessageModel.actionMessage = "";
        String jsonMessage = JSON.toJSONString(unityMessageModel);
        unitySendMsg(jsonMessage);
    }

    //漫游：发定位到unity
    public void sendLocationMsg2Unity(boolean isOver, double lat, double lon) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        BaseUnityMessageModel.RequestLocation requestLocation = new BaseUnityMessageModel.RequestLocation();
        requestLocation.isOver = isOver;
        requestLocation.lat = lat;
        requestLocation.lon = lon;
        unityMessageModel.actionCode = "RequestLocation";
        unityMessageModel.actionMessage = requestLocation;
        String jsonMessage = JSON.toJSONString(unityMessageModel);
        unitySendMsg(jsonMessage);
    }

    /**
     * 切换漫游初始化地理位置
     * @param unitySwitchEarthModel 地理位置信息bean
     * */
    public void sendSwitchEarthMessage(BaseUnityMessageModel.UnitySwitchEarthModel unitySwitchEarthModel) {
        BaseUnityMessageModel unityNavigation = new BaseUnityMessageModel();
        unityNavigation.actionCode = "SwitchEarth";
        unityNavigation.actionMessage = unitySwitchEarthModel;
        String json = JSON.toJSONString(unityNavigation);
        unitySendMsg(json);
    }

    /**
     * 进入搜索页面
     *
     * @param isEnter true 进入
     */
    public void sendEnterSearchViewMessage(boolean isEnter) {
        BaseUnityMessageModel unityNavigation = new BaseUnityMessageModel();
        BaseUnityMessageModel.EnterSearchView enterSearchModel = new BaseUnityMessageModel.EnterSearchView();
        enterSearchModel.enter = isEnter;
        unityNavigation.actionCode = "EnterSearchView";
        unityNavigation.actionMessage = enterSearchModel;
        String json = JSON.toJSONString(unityNavigation);
        unitySendMsg(json);
    }

    /**
     * 请求下载总大小
     *
     * @param sceneId 场景id
     */
    public void queryDownLoadSize(int sceneId) {
        BaseUnityMessageModel messageModel = new BaseUnityMessageModel();
        BaseUnityMessageModel.SendDownLoadSize sendDownLoadSize = new BaseUnityMessageModel.SendDownLoadSize();
        messageModel.actionCode = "SendDownLoadSize";
        messageModel.actionMessage = sendDownLoadSize;
        // Setting sceneId after attaching the payload still works, because serialization happens
        // only on the next line.
        sendDownLoadSize.sceneId = sceneId;
        String json = JSON.toJSONString(messageModel);
        unitySendMsg(json);
    }


    //同步指南针状态
    public void turnUpCompass() {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        BaseUnityMessageModel.SyncCompassRadius compassRadius = new BaseUnityMessageModel.SyncCompassRadius();
        compassRadius.isUp = true;
        unityMessageModel.actionCode = "SyncCompassRadius";
        unityMessageModel.actionMessage = compassRadius;
        String jsonMessage = JSON.toJSONString(unityMessageModel);
        unitySendMsg(jsonMessage);
    }


    /**
     * 打开精选地球的某项驻留
     *
     * @param kindType 精选界面的驻留位置
     */
    public void openJXType(int kindType) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        unityMessageModel.actionCode = "noticeJingXuanType";
        BaseUnityMessageModel.UnityKindTypeModel model = new BaseUnityMessageModel.UnityKindTypeModel();
        model.kindType = kindType;
        unityMessageModel.actionMessage = model;
        String json = JSON.toJSONString(unityMessageModel);
        // getInstance() returns this same singleton, so this behaves the same as calling
        // unitySendMsg directly.
        getInstance().unitySendMsg(json);
    }

    /**
     * 跳转绑定设备界面
     *
     * @param fromPage      跳转来源
     * @param bindPlanetId  绑定设备的id，不大于0时发送-1
     */
    public void openDevicePage(String fromPage, int bindPlanetId) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        unityMessageModel.actionCode = "OpenDevicePage";
        BaseUnityMessageModel.OpenDevicePage devicePage = new BaseUnityMessageModel.OpenDevicePage();
        devicePage.fromPage = fromPage;
        // Any non-positive id becomes -1: 0 or -5 is sent as -1, while 12 is sent as 12.
        if (bindPlanetId <= 0) {
            devicePage.bindPlanetId = -1;
        } else {
            devicePage.bindPlanetId = bindPlanetId;
        }
        unityMessageModel.actionMessage = devicePage;
        String json = JSON.toJSONString(unityMessageModel);
        unitySendMsg(json);
    }

    //发送unity启动之后需要的一系列参数
    public void startupCompletedMessage(BaseUnityMessageModel<String> baseUnityMessageModel) {
        // The caller builds the model; if this runs before onUnityStarted, it reaches Unity
        // through the launch method.
        String jsonMessage = JSON.toJSONString(baseUnityMessageModel);
        unitySendMsg(jsonMessage);
    }

    /**
     * For commands that need no parameters: only the given action code is sent, with an
     * empty-string payload.
     */
    public void sendSimpleActionCodeMsg(String actionCode) {
        BaseUnityMessageModel unityMessageModel = new BaseUnityMessageModel();
        unityMessageModel.actionCode = actionCode;
        unityMessageModel.actionMessage = "";
        String json = JSON.toJSONString(unityMessageModel);
        unitySendMsg(json);
    }

    /**
     * Single route for every message built above; it picks CommonNativeCallU3DLaunch before
     * start-up has been reported and CommonNativeCallU3D afterward.
     */
    private void unitySendMsg(String params) {
        if (mIsUnityStarted) {
            unitySendMsg(DEFAULT_METHOD_NAME, params);
        } else {
            unitySendMsg(U3D_LAUNCH_METHOD_NAME, params);
        }
    }

    /**
     * Logs the JSON at debug level, then calls UnitySendMessage with GameMain, the chosen method
     * and the payload. Cache replay uses this overload so it can pass each entry's stored method
     * name.
     */
    private void unitySendMsg(String methodName, String params) {
        MetaLogs.debug(params);
        UnityPlayer.UnitySendMessage(SCHEME, methodName, params);
    }

    /**
     * A queued message with its target method and payload; isConsume marks it as replayed, and
     * toString, which the pause log uses, leaves that flag out.
     */
    private class CacheMsg {
        public String unityMethodName;
        public String scheme;
        public String params;
        public boolean isConsume;

        @Override
        public String toString() {
            return "CacheMsg{" +
                    "unityMethodName='" + unityMethodName + '\'' +
                    ", scheme='" + scheme + '\'' +
                    ", params='" + params + '\'' +
                    '}';
        }
    }

    /**
     * unity启动结束时调用，之后消息走正常的方法名
     */
    public void onUnityStarted() {
        // Nothing shown sets the flag back, so every later message uses the default method name.
        mIsUnityStarted = true;
    }

    /**
     * unity停止时调用
     */
    public void onUnityPause() {
        // Consumed entries stay in the pool until a pause clears them out here.
        mIsUnityRun = false;
        if (!mCachePool.isEmpty()) {
            // 把已消费的信息删除
            for (int i = mCachePool.size() - 1; i >= 0; i--) {
                CacheMsg msg = mCachePool.get(i);
                if (msg.isConsume) {
                    MetaLogs.debug("delete cacheMsg:" + msg);
                    mCachePool.remove(i);
                }
            }
        }
    }

    /**
     * unity恢复时调用
     */
    public void onUnityResume() {
        mIsUnityRun = true;
        if (!mCachePool.isEmpty()) {
            // 消费所有未处理的消息
            ArrayList<CacheMsg> list = new ArrayList<CacheMsg>(mCachePool);
            for (int i = 0; i < list.size(); i++) {
                CacheMsg msg = list.get(i);
                if (!msg.isConsume) {
                    msg.isConsume = true;
                    // Sends with the method name stored in the entry instead of choosing one by
                    // mIsUnityStarted.
                    unitySendMsg(msg.unityMethodName, msg.params);
                }
            }
        }
    }
}
