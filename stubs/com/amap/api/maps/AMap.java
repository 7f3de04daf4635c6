// Stand-in for the AMap 3D map SDK (the map renderer, not rebuilt): the map of a MapView. It draws
// nothing but keeps the map's state: the markers added and not removed, the camera (moved at once by
// moveCamera, at the end of its duration by animateCamera, zoom kept within 3..20), and the
// listeners, which it calls on the main thread as the real map does. A test taps a marker with
// clickMarker(marker) and moves the camera with moveCamera/animateCamera.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 20;
    private static final long DEFAULT_ANIMATION_MILLIS = 250;

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new CopyOnWriteArrayList<>();
    private final List<OnCameraChangeListener> mCameraListeners = new CopyOnWriteArrayList<>();
    private final List<OnMarkerClickListener> mMarkerListeners = new CopyOnWriteArrayList<>();
    private OnCameraChangeListener mCameraListener;
    private OnMarkerClickListener mMarkerListener;
    private OnMapLoadedListener mMapLoadedListener;
    private volatile CameraPosition mCamera = new CameraPosition(new LatLng(39.909187, 116.397451), 10, 0, 0);
    private Runnable mAnimation;
    private CancelableCallback mAnimationCallback;

    AMap(MapView view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** Nothing is drawn, so a style changes nothing. */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mMapLoadedListener = listener;
    }

    /** Replaces the listener set here before; listeners added with addOnCameraChangeListener stay. */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListeners.remove(mCameraListener);
        mCameraListener = listener;
        if (listener != null) {
            mCameraListeners.add(0, listener);
        }
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListeners.add(listener);
    }

    /** Replaces the listener set here before; listeners added with addOnMarkerClickListener stay. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerListeners.remove(mMarkerListener);
        mMarkerListener = listener;
        if (listener != null) {
            mMarkerListeners.add(0, listener);
        }
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerListeners.add(listener);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        int width = mView.getWidth();
        int height = mView.getHeight();
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = mView.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new Projection(mCamera, width, height);
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        CameraPosition position = clamp(update.position);
        mCamera = position;
        mHandler.post(() -> notifyCameraChanged(position));
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MILLIS, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MILLIS, callback);
    }

    /** The camera reaches the target after the duration; a move before then cancels this one. */
    public void animateCamera(CameraUpdate update, long durationMillis, CancelableCallback callback) {
        cancelAnimation();
        CameraPosition position = clamp(update.position);
        mAnimationCallback = callback;
        // Unlike the real map, the camera jumps to the target when the duration ends and passes
        // through no in-between positions. Until then getCameraPosition returns the old camera,
        // and each camera listener then gets a single onCameraChange followed by
        // onCameraChangeFinish.
        mAnimation = () -> {
            mAnimation = null;
            mAnimationCallback = null;
            mCamera = position;
            notifyCameraChanged(position);
            if (callback != null) {
                callback.onFinish();
            }
        };
        mHandler.postDelayed(mAnimation, durationMillis);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mMarkers, options);
        mMarkers.add(marker);
        return marker;
    }

    /** The markers inside the part of the map the view shows, in the order added. */
    public List<Marker> getMapScreenMarkers() {
        LatLngBounds bounds = getProjection().getVisibleRegion().latLngBounds;
        List<Marker> onScreen = new ArrayList<>();
        for (Marker marker : mMarkers) {
            if (bounds.contains(marker.getPosition())) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    /** Removes every marker. */
    public void clear() {
        mMarkers.clear();
    }

    /**
     * A tap on a marker, as a test gives it: the click listeners get it in turn until one consumes
     * it. Returns whether one did; a marker that is not shown on the map takes no tap.
     */
    public boolean clickMarker(Marker marker) {
        if (!mMarkers.contains(marker)) {
            return false;
        }
        for (OnMarkerClickListener listener : mMarkerListeners) {
            if (listener.onMarkerClick(marker)) {
                return true;
            }
        }
        return false;
    }

    void onViewLoaded() {
        if (mMapLoadedListener != null) {
            mMapLoadedListener.onMapLoaded();
        }
    }

    void onViewDestroyed() {
        cancelAnimation();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void cancelAnimation() {
        if (mAnimation != null) {
            mHandler.removeCallbacks(mAnimation);
            CancelableCallback callback = mAnimationCallback;
            mAnimation = null;
            mAnimationCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void notifyCameraChanged(CameraPosition position) {
        for (OnCameraChangeListener listener : mCameraListeners) {
            listener.onCameraChange(position);
        }
        for (OnCameraChangeListener listener : mCameraListeners) {
            listener.onCameraChangeFinish(position);
        }
    }

    private static CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        return new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }
}
