/*
 * Builds the request body and shows the loading. The call runs on the io scheduler and its answer
 * arrives on the main thread, where the loading is hidden on every outcome. Only code 200 with a
 * non-null result reaches the callback, so the callback never gets an empty card.
 */
package com.dalsavel.doikki.videoplayer.tiktok;

import android.app.Activity;

import com.dalsavel.metaverseimg.R;
import com.dalsavel.metaverseimg.http.ApiManagerV2;
import com.dalsavel.metaverseimg.utils.ToastUtil;
import com.pet.cnn.util.LoadingUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the share card of a content from the server (member/share/queryShareCard).
 */
public class RequestShareImageUtils {

    public interface ShareImageCallback {
        void onShareImageModel(ShareImageModel shareImageModel);
    }

    /**
     * Shows the loading while the card of contentId is fetched. A card (code 200) goes to the
     * callback; any other answer shows its message, and a failed request the network error.
     */
    public static void requestShareImageModel(Activity activity, String contentId, String shareType, ShareImageCallback callback) {
        // Both keys always go into the map, even when contentId or shareType is null.
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("shareType", shareType);
        LoadingUtil.showLoading(activity);
        ApiManagerV2.getApiService().shareImageCard(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shareImageModel -> {
                    LoadingUtil.hideDismiss();
                    // A 200 answer without a result also falls through to the toast, which shows
                    // the server's message.
                    if (shareImageModel.code == 200 && shareImageModel.result != null) {
                        callback.onShareImageModel(shareImageModel);
                    } else {
                        ToastUtil.showAnimToast(activity, shareImageModel.message);
                    }
                }, throwable -> {
                    // The callback is never called on failure, so a caller waiting for a card gets
                    // nothing.
                    LoadingUtil.hideDismiss();
                    ToastUtil.showAnimToast(activity, R.string.net_work_error);
                });
    }
}
