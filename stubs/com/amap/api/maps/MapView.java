// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): a plain view that draws no map.
// Its AMap "loads" (OnMapLoadedListener) once the view has been created (onCreate) and attached to
// a window, as the real map loads after its first frame.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap mMap = new AMap(this);
    private boolean mCreated;
    private boolean mLoadPosted;
    private boolean mDestroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return mMap;
    }

    /**
     * The saved state is ignored, so unlike the real view the map always starts from AMap's
     * default camera.
     */
    public void onCreate(Bundle savedInstanceState) {
        mCreated = true;
        loadWhenReady();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mDestroyed = true;
        mMap.onViewDestroyed();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadWhenReady();
    }

    private void loadWhenReady() {
        if (mCreated && !mLoadPosted && !mDestroyed && isAttachedToWindow()) {
            mLoadPosted = true;
            post(() -> {
                if (!mDestroyed) {
                    mMap.onViewLoaded();
                }
            });
        }
    }
}
