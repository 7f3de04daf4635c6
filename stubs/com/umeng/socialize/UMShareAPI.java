// Stand-in for the UMeng share SDK (sign-in/share service, not rebuilt). Nothing leaves the device:
// sign-in answers like a user who cancels unless a test set an account with setAccount; a share is
// kept in sharedActions() and answers like a user who cancels unless a test set setShareResult or
// setShareError. Callbacks arrive on the main thread, as the real ones do.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> sAccounts = new HashMap<>();
    private static final List<ShareAction> sShared = Collections.synchronizedList(new ArrayList<ShareAction>());
    private static boolean sShareSucceeds;
    private static Throwable sShareError;

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    /** Set by a test: the profile (unionid, openid, name, gender, profile_image_url, city...) that
     *  signing in with this platform hands back; null signs the account out again. */
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            sAccounts.remove(platform);
        } else {
            sAccounts.put(platform, new HashMap<>(profile));
        }
    }

    /** Set by a test: whether the following shares succeed (true) or are cancelled (false). */
    public static void setShareResult(boolean succeeds) {
        sShareSucceeds = succeeds;
    }

    /** Set by a test: the error the following shares fail with; null for none. */
    public static void setShareError(Throwable error) {
        sShareError = error;
    }

    /** Every share made so far, oldest first. */
    public static List<ShareAction> sharedActions() {
        return sShared;
    }

    /** Forgets the accounts, share settings and shares that tests set or made. */
    public static void reset() {
        sAccounts.clear();
        sShared.clear();
        sShareSucceeds = false;
        sShareError = null;
    }

    /**
     * The config is ignored. UMeng applies options from it, such as whether each profile request
     * authorizes again.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile = sAccounts.get(platform);
        post(() -> {
            listener.onStart(platform);
            if (profile == null) {
                listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, new HashMap<>(profile));
            }
        });
    }

    /** Revoking this app's authorization needs no answer from the user: it always completes. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, null);
        });
    }

    /**
     * Does nothing. In the UMeng SDK this hands the platform app's result to the waiting listener.
     * Here answers are already posted to the main thread, so nothing waits on it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    static void share(ShareAction action, UMShareListener listener) {
        sShared.add(action);
        if (listener == null) {
            return;
        }
        SHARE_MEDIA platform = action.getPlatform();
        Throwable error = sShareError;
        boolean succeeds = sShareSucceeds;
        post(() -> {
            listener.onStart(platform);
            if (error != null) {
                listener.onError(platform, error);
            } else if (succeeds) {
                listener.onResult(platform);
            } else {
                listener.onCancel(platform);
            }
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
