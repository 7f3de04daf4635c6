/*
 * A BroadcastReceiver that passes NetworkUtils' current verdict to one optional listener on every
 * broadcast. It ignores the intent's contents, so the listener gets the state at delivery time,
 * not what the broadcast describes.
 */
package com.dalsavel.metaverseimg.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsavel.metaverseimg.utils.NetworkUtils;

/**
 * Tells its listener whether the network is connected on each connectivity or Wi-Fi broadcast.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private OnNetworkChangeListener mListener;

    public void setOnNetworkChangeListener(OnNetworkChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped.
        if (mListener != null) {
            mListener.onNetworkChange(NetworkUtils.isAvailable(context));
        }
    }

    public interface OnNetworkChangeListener {
        void onNetworkChange(boolean isConnected);
    }
}
