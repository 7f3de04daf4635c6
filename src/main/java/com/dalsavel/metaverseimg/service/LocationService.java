/*
 * Bound service that wraps the AMap location client. An activity binds, takes the service from
 * LocationResultBinder, registers a listener, then calls requestLocation. The client is built
 * lazily on the first call and set up for a single high-accuracy fix. Each result it delivers goes
 * to whichever listener is current when the result arrives. onDestroy releases the client.
 */
package com.dalsavel.metaverseimg.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dalsavel.metaverseimg.utils.logs.MetaLogs;

/**
 * Bound service around the AMap location client: each requestLocation asks for one fix, which goes
 * to the listener set by the bound activity.
 */
public class LocationService extends Service {
    private AMapLocationClient mLocationClient;
    private OnLocationResultListener mListener;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocationResultBinder();
    }

    public void setOnLocationListener(OnLocationResultListener listener) {
        mListener = listener;
    }

    public void requestLocation() {
        if (mLocationClient == null) {
            try {
                // Started on the first request, once the user has asked for the location.
                AMapLocationClient.updatePrivacyShow(this, true, true);
                // Privacy display and consent are recorded before the client is constructed. If
                // any of this throws, the error is logged and mLocationClient stays null, so the
                // next request tries again.
                AMapLocationClient.updatePrivacyAgree(this, true);
                mLocationClient = new AMapLocationClient(getApplicationContext());
                mLocationClient.setLocationOption(new AMapLocationClientOption()
                        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                        .setOnceLocation(true));
                mLocationClient.setLocationListener(location -> {
                    // The listener is read when the fix arrives, so a listener set after the
                    // request still receives it; with no listener set, the fix is dropped.
                    if (mListener != null) {
                        mListener.onResult(location);
                    }
                });
            } catch (Exception e) {
                MetaLogs.e("location client", e.getMessage());
                return;
            }
        }
        // Stop followed by start makes every call begin a new one-shot fix, whether the previous
        // one is still running or has finished.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            // Set to null so that a later requestLocation builds a new client instead of using the
            // destroyed one.
            mLocationClient = null;
        }
        super.onDestroy();
    }

    public class LocationResultBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    public interface OnLocationResultListener {
        void onResult(AMapLocation aMapLocation);
    }
}
