// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): offline map
// downloads. Nothing is downloaded, so the listener is never called.
package com.amap.api.maps.offlinemap;

import android.content.Context;

public class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
    }
}
