/*
 * Turns JSON messages sent from Unity into calls on abstract hooks that a subclass implements, and
 * answers Unity's synchronous queries. unityCallback parses each message into a
 * BaseUnityMessageModel. A share action is converted to ShareMsg and handed to
 * dispatchShareMsgOnSubThread on the calling thread. Every other action is posted through
 * ThreadUtils.runOnUiThread to dispatchUnityModel, which switches on actionCode, re-parses
 * actionMessage into the model class that code expects, and calls the matching hook.
 * unityCallbackReturnString handles three query codes itself and passes everything else to
 * UnityPlayerActivity.
 */
package com.dalsavel.metaverseimg.unitymeta;

import android.os.Bundle;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.ThreadUtils;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.dalsavel.player.UnityPlayerActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pet.cnn.util.FastClickUtil;

/**
 * @Description 与unity交互的父类
 */
public abstract class BaseUnityActivity extends UnityPlayerActivity {

    /**
     * Set to 1 when Unity sends the "error" action; this class writes it but never reads or resets
     * it.
     */
    protected int quitFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public void unload() {
        super.unload();
    }


    /**
     * Entry point for Unity messages that need no reply; input that MetaStringUtils.isEmpty
     * reports as empty is ignored. Example:
     * {"actionCode":"OpenSecond","actionMessage":{"key":"a1"}} is trimmed, parsed and posted, and
     * ends in dispatchOpenSecond("a1") if checkLogin passes and the fast-click guard allows it.
     */
    @Override
    public void unityCallback(String message) {
        MetaLogs.debug("-----------" + message);  //测试
        if (!MetaStringUtils.isEmpty(message)) {
            message = message.trim();
            try {
                JSONObject jsonObject = JSON.parseObject(message);
                // The model is bound without a type argument, so actionMessage keeps fastjson's
                // own parsed form, which is a JSONObject when the payload is a JSON object.
                BaseUnityMessageModel baseUnityMessageModel = JSON.toJavaObject(jsonObject, BaseUnityMessageModel.class);
                if ("ShareAppURLAndPicture".equals(baseUnityMessageModel.actionCode)) {
                    // The cast throws ClassCastException if actionMessage is not a JSON object,
                    // and the catch below logs it; the JSON string round-trip then maps its keys
                    // onto ShareMsg fields.
                    JSONObject object = (JSONObject) baseUnityMessageModel.actionMessage;
                    BaseUnityMessageModel.ShareMsg dataBean = JSONObject.parseObject(object.toJSONString(), BaseUnityMessageModel.ShareMsg.class);
                    // Returning here keeps the share message from also being posted to
                    // dispatchUnityModel, which has no case for this actionCode.
                    dispatchShareMsgOnSubThread(dataBean);
                    return;
                }
                // Dispatch is deferred, so an exception thrown inside dispatchUnityModel happens
                // when the Runnable runs and is not caught by the try block here.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchUnityModel(baseUnityMessageModel);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                MetaLogs.e("----->>------->>----->>");
                MetaLogs.e(e.getMessage());
                MetaLogs.e("-----<<-------<<-----<<");
            }
        }
    }


    /**
     * An empty actionCode is ignored, and codes without a case fall to default and are ignored
     * too. Cases that convert actionMessage need it to be present, since they call toJSONString on
     * it.
     */
    private void dispatchUnityModel(BaseUnityMessageModel<JSONObject> message) {
        if (MetaStringUtils.isEmpty(message.actionCode)) {
            return;
        }
        switch (message.actionCode) {
            case "start":
                dispatchUnityStart();
                break;
            case "quit":
                dispatchFinishApp();
                break;
            case "error":
                //unity还不能提示退出处理
                MetaLogs.e("---unity异常---------！！！！");
                // Only records the error; no hook is called for it.
                quitFlag = 1;
                break;
            case "openVideo":
                if (checkLogin(-1)) {
                    // Both openVideo and OpenSecond first require checkLogin(-1) to return true;
                    // when isMapClusterFastClick reports a fast repeat, the message is dropped.
                    if (FastClickUtil.isMapClusterFastClick()) {
                    } else {
                        dispatchOpenVideo(message.actionMessage);
                    }
                }
                break;
            case "OpenSecond":
                if (checkLogin(-1)) {
                    if (FastClickUtil.isMapClusterFastClick()) {
                    } else {
                        // Without a "key" entry the message is ignored without any log.
                        if (message.actionMessage.containsKey("key")) {
                            dispatchOpenSecond(message.actionMessage.getString("key"));
                        }
                    }
                }
                break;
            case "SwitchEarth":
                // Each typed case serializes actionMessage back to JSON and parses it into the
                // target class, so only keys that match that class's field names are carried over.
                dispatchSwitchEarth(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.UnitySwitchEarthModel.class));
                break;
            case "OpenScene":
                dispatchOpenScene(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.OSGBSceneModel.class));
                break;
            case "SwitchStarExplorer":
                dispatchSwitchStarExplore(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.SwitchStarExplorer.class));
                break;
            case "StartLoading":
                removeSplashView();
                break;
            case "SyncCompassRadius":
                dispatchSyncCompassRadius(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.SyncCompassRadius.class));
                break;
            case "RequestLocation":
                dispatchRequestLocation(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.RequestLocation.class));
                break;
            case "SendDownLoadSize":
                dispatchSendDownLoadSize(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.SendDownLoadSize.class));
                break;
            case "UploadCrashMsg":
                dispatchUploadCrashMsg(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.UploadCrashMsg.class));
                break;
            case "CloseDevicePage":
                //关闭unity的Web界面
                dispatchCloseDevicePage(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.CloseDevicePage.class));
                break;
            case "GoShopPage":
                //跳转商城
                dispatchGoShopPage(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.GoShopPage.class));
                break;
            case "GoLightStar":
                //进入地球
                dispatchGoLightStar();
                break;
            case "OpenBindDeviceList":
                //打开绑定设备列表
                dispatchOpenBindDeviceList(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.OpenBindDeviceList.class));
                break;
            case "ShowNativeToastMessage":
                dispatchShowNativeToast(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.ShowNativeToastMessage.class));
                break;
            case "Open3DPlanetPage":
                dispatchOpen3DPlanetPage(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.Open3DPlanetPage.class));
                break;
            case "FirstOpenPlanetAnim":
                dispatchOpenPlanetAnim(JSONObject.parseObject(message.actionMessage.toJSONString(), BaseUnityMessageModel.FirstOpenPlanetAnim.class));
                break;
            default:
                break;
        }
    }

    /**
     * Overrides the parent to do nothing, so the StartLoading action has no effect unless a
     * subclass overrides this again.
     */
    @Override
    public void removeSplashView() {
        //这里不用显示启动页
    }

    /**
     * Each dispatch hook below receives the typed payload for one actionCode and is reached only
     * after the ThreadUtils.runOnUiThread hop in unityCallback.
     */
    protected abstract void dispatchOpenPlanetAnim(BaseUnityMessageModel.FirstOpenPlanetAnim messageModel);

    protected abstract void dispatchOpen3DPlanetPage(BaseUnityMessageModel.Open3DPlanetPage messageModel);

    protected abstract void dispatchShowNativeToast(BaseUnityMessageModel.ShowNativeToastMessage messageModel);

    protected abstract void dispatchOpenBindDeviceList(BaseUnityMessageModel.OpenBindDeviceList messageModel);

    protected abstract void dispatchGoLightStar();

    protected abstract void dispatchGoShopPage(BaseUnityMessageModel.GoShopPage messageModel);

    protected abstract void dispatchCloseDevicePage(BaseUnityMessageModel.CloseDevicePage messageModel);

    protected abstract void dispatchUploadCrashMsg(BaseUnityMessageModel.UploadCrashMsg messageModel);

    protected abstract void dispatchSendDownLoadSize(BaseUnityMessageModel.SendDownLoadSize messageModel);

    protected abstract void dispatchRequestLocation(BaseUnityMessageModel.RequestLocation messageModel);

    protected abstract void dispatchSyncCompassRadius(BaseUnityMessageModel.SyncCompassRadius messageModel);

    protected abstract void dispatchSwitchStarExplore(BaseUnityMessageModel.SwitchStarExplorer message);

    protected abstract void dispatchOpenScene(BaseUnityMessageModel.OSGBSceneModel message);

    protected abstract void dispatchSwitchEarth(BaseUnityMessageModel.UnitySwitchEarthModel message);

    protected abstract void dispatchUnityStart();

    protected abstract void dispatchFinishApp();

    /**
     * Synchronous query channel: the returned string is the reply to the caller. GetEnvState
     * returns the decimal form of GetEnvState(), CheckAccountLogin returns "1" or "0", and
     * GetNativeToken returns the stored token through getStringIfEmpty. Any other code, a message
     * without actionCode, or an empty message goes to the parent. Parsing here is not inside a try
     * block, so malformed JSON throws to the caller.
     */
    @Override
    public String unityCallbackReturnString(String message) {
        MetaLogs.debug("-----------" + message);
        MetaLogs.debug(Thread.currentThread().getName());
        if (!MetaStringUtils.isEmpty(message)) {
            JSONObject jsonObject = JSON.parseObject(message.trim());
            if (jsonObject.containsKey("actionCode")) {
                String actionCode = jsonObject.getString("actionCode");
                if ("GetEnvState".equals(actionCode)) {
                    return String.valueOf(GetEnvState());
                }
                if ("CheckAccountLogin".equals(actionCode)) {
                    return String.valueOf(checkLogin(-1) ? 1 : 0);
                }
                if ("GetNativeToken".equals(actionCode)) {
                    //返回登录的token
                    return MetaStringUtils.getStringIfEmpty(UserInfoManager.getInstance().getToken());
                }
            }
            return super.unityCallbackReturnString(message);
        } else {
            return super.unityCallbackReturnString(message);
        }
    }

    /**
     * Returns MetaApp.getUnityIp() unchanged; unityCallbackReturnString sends it back as a string
     * for GetEnvState.
     */
    public int GetEnvState() {
        return MetaApp.getUnityIp();
    }

    /**
     * Gates openVideo and OpenSecond and answers CheckAccountLogin; this class always passes -1 as
     * the request code.
     */
    protected abstract boolean checkLogin(int requestCode);

    /**
     * Unlike the other hooks, this one runs on whatever thread called unityCallback, not through
     * ThreadUtils.runOnUiThread.
     */
    protected abstract void dispatchShareMsgOnSubThread(BaseUnityMessageModel.ShareMsg shareMsg);

    /**
     * Receives actionMessage as the raw JSONObject, with no conversion to a model class.
     */
    protected abstract void dispatchOpenVideo(JSONObject jsonObject);

    /**
     * Receives the string value of the "key" entry of actionMessage.
     */
    protected abstract void dispatchOpenSecond(String secondData);

    public void quitApp() {
        super.quitApp();
    }

}
