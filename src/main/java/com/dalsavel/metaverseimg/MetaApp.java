/*
 * onCreate sets the static context first, then the main-thread handler, MMKV and msgApi. Other
 * code reaches these through the static fields, so none of them may be used before onCreate has
 * run. initThirdSdk is called separately, later on.
 */
package com.dalsavel.metaverseimg;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dalsavel.metaverseimg.push.MetaPushReceiver;
import com.dalsavel.metaverseimg.utils.AMapUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: the shared context, event bus and main-thread handler. Third-party
 * services start in initThirdSdk, after the splash.
 */
public class MetaApp extends Application {

    /**
     * Set in onCreate and null until then. AudioFocusHelper, for example, reads it to get the
     * audio manager.
     */
    public static MetaApp mContext;
    /**
     * The server environment: 1 is the test environment (test push alias and storage bucket).
     */
    public static int CURRENT_API = 1;
    /**
     * The default bus, shared across the app through this field.
     */
    public static EventBus mEventBus = EventBus.getDefault();
    public static IWXAPI msgApi;

    private Handler mGlobalHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mGlobalHandler = new Handler(Looper.getMainLooper());
        // SPUtil reads MMKV, so it is initialised before anything else runs.
        MMKV.initialize(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
    }

    /**
     * The environment number sent to Unity.
     */
    public static int getUnityIp() {
        // Returns CURRENT_API as it is, so Unity gets 1 while that value holds.
        return CURRENT_API;
    }

    public Handler getGlobalHandler() {
        return mGlobalHandler;
    }

    /**
     * Runs once the user has seen the splash: the map privacy consent.
     */
    public void initThirdSdk() {
        AMapUtils.updatePrivacy();
        MetaPushReceiver.setAlias();
    }
}
