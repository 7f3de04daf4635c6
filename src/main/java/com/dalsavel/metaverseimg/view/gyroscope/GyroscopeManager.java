/*
 * Singleton shared by all GyroscopeImageViews. Views add and remove themselves, while register and
 * unregister, called with an activity, start and stop the sensor. Each event's angular speed times
 * the time since the previous event gives the angle turned, which is pushed to every view. The
 * view set has weak keys, so a view that is never removed can still be collected.
 */
package com.dalsavel.metaverseimg.view.gyroscope;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Listens to the gyroscope while registered and turns each rotation step into a tilt of every
 * attached GyroscopeImageView.
 */
public class GyroscopeManager implements SensorEventListener {
    private static final GyroscopeManager INSTANCE = new GyroscopeManager();
    private static final float NANOS_PER_SECOND = 1_000_000_000f;

    private final Set<GyroscopeImageView> mViews = Collections.newSetFromMap(new WeakHashMap<>());
    private SensorManager mSensorManager;
    private long mLastTimestamp;

    public static GyroscopeManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        // A second register does nothing until unregister clears mSensorManager.
        if (mSensorManager != null) {
            return;
        }
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope != null) {
            mSensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_GAME);
        }
        // Reset so the first event after registering only sets the time base.
        mLastTimestamp = 0;
    }

    public void unregister(Activity activity) {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }

    void addView(GyroscopeImageView view) {
        mViews.add(view);
    }

    void removeView(GyroscopeImageView view) {
        mViews.remove(view);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mLastTimestamp != 0) {
            // Event timestamps are in nanoseconds; events 20 ms apart give 0.02 s, so 1 rad/s
            // about x becomes a tilt of 0.02 rad.
            float seconds = (event.timestamp - mLastTimestamp) / NANOS_PER_SECOND;
            for (GyroscopeImageView view : mViews) {
                // values[0] and values[1] are rates in rad/s about the device's x and y axes.
                view.rotate(event.values[0] * seconds, event.values[1] * seconds);
            }
        }
        mLastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
