/*
 * Receives JPush callbacks and manages the push alias derived from the stored user id. setAlias
 * and deleteJPushAlias are static helpers for callers to invoke. The connection, registration,
 * alias-result and arrival callbacks only log. Opening a notification builds a CustomMessage and
 * posts it on MetaApp.mEventBus. onMessage logs the message and inspects its extra payload.
 */
package com.dalsavel.metaverseimg.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dalsavel.metaverseimg.MetaApp;
import com.dalsavel.metaverseimg.utils.DateTimeUtil;
import com.dalsavel.metaverseimg.utils.MetaStringUtils;
import com.dalsavel.metaverseimg.utils.UserInfoManager;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 极光推送service接收
 */
public class MetaPushReceiver extends JPushMessageReceiver {
    // 推送参数
    public static final String PUSH_INTENT_ACTION_KEY ="pushKey";

    private static final String TAG = "JIGUANG";

    public static void setAlias() {
        String userId = UserInfoManager.getInstance().getUserId();
        // No alias is set when there is no stored user id.
        if (!TextUtils.isEmpty(userId)) {
            // Passed as the operation sequence that JPush reports back in onAliasOperatorResult.
            int sequence = DateTimeUtil.currentDateParserLong().intValue();
            // Example: user id ab-12-cd gives ab12cd, which becomes MetaD_ab12cd when CURRENT_API
            // is 1 and MetaR_ab12cd otherwise.
            String alias = userId.replaceAll("-", "");
            MetaLogs.e("setAlias", alias);
            if (MetaApp.CURRENT_API == 1){
                JPushInterface.setAlias(MetaApp.mContext, sequence, "MetaD_"+ alias);
            }else {
                JPushInterface.setAlias(MetaApp.mContext, sequence, "MetaR_"+ alias);
            }
        }
    }

    public static void deleteJPushAlias(){
        int sequence = DateTimeUtil.currentDateParserLong().intValue();
        JPushInterface.deleteAlias(MetaApp.mContext, sequence);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        MetaLogs.e(TAG, "onConnected");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        MetaLogs.e(TAG, "onRegister" + s);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        MetaLogs.e(TAG, "onAliasOperatorResult : " + jPushMessage.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        MetaLogs.e(TAG, "收到通知 : " + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        ArrayList showList = notificationMessage.showResourceList;
        MetaLogs.e(TAG, "打开了通知" + notificationMessage.notificationExtras+ " " + showList.toString());
        // A new message with fixed text is built instead of passing on the notification, so event
        // bus subscribers for CustomMessage receive it.
        CustomMessage customMessage = new CustomMessage();
        customMessage.message = "1197";
        handleCustomMessage(customMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        MetaLogs.e(TAG, "onMessage " + customMessage.toString());
        customMessage.message = "1197";
        // extra is parsed as JSON only when it is non-empty.
        if(!MetaStringUtils.isEmpty(customMessage.extra)){
            JSONObject jsonObject = JSON.parseObject(customMessage.extra);
            jsonObject.containsKey("type");
        }
    }

    /**
     * Delivery reaches whichever CustomMessage subscribers are registered on MetaApp.mEventBus at
     * the time of posting.
     */
    private void handleCustomMessage(CustomMessage customMessage) {
        MetaApp.mEventBus.post(customMessage);
    }
}
