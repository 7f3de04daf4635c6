// Stand-in for the zxing-lite scanning fragment (the camera is a device, not rebuilt): it shows a
// plain dark view and decodes nothing itself. A test hands it what the camera read with scan(Result);
// the fragment passes it to the callback while it is resumed and analysis is on. A callback that
// returns false leaves the result to the fragment, which then stops analysing; true keeps scanning
// as the app set it with setAnalyzeImage.
package com.king.zxing;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

public class CaptureFragment extends Fragment {
    public interface ScanResultCallback {
        boolean onScanResult(Result result);

        void onScanFailed();
    }

    private ScanResultCallback mCallback;
    private boolean mAnalyzeImage = true;

    public static CaptureFragment newInstance() {
        CaptureFragment fragment = new CaptureFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // zxing-lite builds its camera preview and viewfinder here. This stub returns a bare black
        // FrameLayout, so no preview or viewfinder view exists in it.
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    public void setOnScanResultCallback(ScanResultCallback callback) {
        mCallback = callback;
    }

    public void setAnalyzeImage(boolean analyze) {
        mAnalyzeImage = analyze;
    }

    /**
     * What the camera read in one frame: a code, or null when a frame could not be decoded.
     * Returns whether the frame was analysed (the fragment resumed and analysis on).
     */
    public boolean scan(Result result) {
        if (!isResumed() || !mAnalyzeImage) {
            return false;
        }
        if (result == null) {
            if (mCallback != null) {
                mCallback.onScanFailed();
            }
        } else if (mCallback == null || !mCallback.onScanResult(result)) {
            mAnalyzeImage = false;
        }
        return true;
    }
}
