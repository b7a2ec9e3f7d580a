/*
 * Turns each accelerometer reading into a force in multiples of gravity and calls every registered
 * listener when it passes the threshold. Readings arrive only between onResume and onPause, and
 * listeners are never removed.
 */
package com.ralnedex.ibn.shake.library;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;

/**
 * Reads the accelerometer between onResume and onPause and tells every listener when the device
 * is shaken: a reading above SHAKE_THRESHOLD times gravity, at most once a second.
 */
public class ShakeDetectActivity implements SensorEventListener {
	/**
	 * At rest the reading is about 1 g, so only a jolt of more than 2.5 times gravity counts.
	 */
	private static final float SHAKE_THRESHOLD = 2.5f;
	private static final long SHAKE_INTERVAL_MS = 1000;

	private final SensorManager mSensorManager;
	private final Sensor mAccelerometer;
	private final ArrayList<ShakeDetectActivityListener> mListeners = new ArrayList<ShakeDetectActivityListener>();
	private long mLastShakeTime;

	public ShakeDetectActivity(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void addListener(ShakeDetectActivityListener listener) {
		mListeners.add(listener);
	}

	public void onResume() {
		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
	}

	public void onPause() {
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Example: values (9.81, 19.62, 19.62) give (1, 2, 2) g and a force of 3, which is above
		// 2.5.
		float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
		float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
		float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
		double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
		long now = System.currentTimeMillis();
		// mLastShakeTime starts at 0, so the first strong reading passes; later ones within a
		// second of a shake are dropped.
		if (gForce > SHAKE_THRESHOLD && now - mLastShakeTime > SHAKE_INTERVAL_MS) {
			mLastShakeTime = now;
			for (ShakeDetectActivityListener listener : mListeners) {
				listener.shakeDetected();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
