package fi.solnotec.orion360.sdk.pro.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fi.solnotec.log.Logger;
import fi.solnotec.orion360.sdk.pro.OrionContext;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * OrionSensorFusion provides device accelerometer, gyroscope and magnetometer data to Orion360
 * operating them together to a smooth motion controller.
 * 
 * You can add DeviceMotionListeners to react to the changes in device motion. 
 */
public class OrionSensorFusion extends DeviceOrientationProvider implements SensorEventListener {

	// ----------------------------------------------------------------------------------
	// Static
	// ----------------------------------------------------------------------------------
	static final String TAG = new Object() {}.getClass().getEnclosingClass().getSimpleName();

	// ----------------------------------------------------------------------------------
	// Static constants
	// ----------------------------------------------------------------------------------
    private static final int DEFAULT_SENSOR_DELAY_ACCELEROMETER = SensorManager.SENSOR_DELAY_FASTEST;
    /**
     * Accelerometer and magnetometer events only refresh the latest stored values, so running them
     * at the fastest rate keeps those values fresh for each gyroscope event.
     */
    private static final int DEFAULT_SENSOR_DELAY_MAGNETOMETER = SensorManager.SENSOR_DELAY_FASTEST;
    /**
     * Only gyroscope events push data to the engine, so this rate sets how often the fusion is
     * updated.
     */
    private static final int DEFAULT_SENSOR_DELAY_GYROSCOPE = SensorManager.SENSOR_DELAY_GAME;

	// ----------------------------------------------------------------------------------
	// Member
	// ----------------------------------------------------------------------------------

    // Sensor manager
    private SensorManager mSensorManager;

    // Sensors
    private Sensor mAccelerometer;
    private Sensor mMagnetometer;
    private Sensor mGyroscope;

    /**
     * Timestamp of the previous gyroscope event that got past the measurement check. It starts at
     * 0 and is kept across stop and start, so the first difference after a start is large and is
     * dropped by the 500 ms check.
     */
    private long mGyroTimestampNs;

    // Sensor data, received
    private boolean mMagnetometerEnabled = true; // Do we use the magnetometer for sensor fusion?
    /**
     * These three hold the registerListener results from the first start only. Later starts
     * register just the sensors that succeeded then.
     */
    private boolean mHasAccelerometer = false;
    private boolean mHasMagnetometer = false;
    private boolean mHasGyroscope = false;

    /**
     * Cleared whenever sensors are released, so a restart waits for fresh readings instead of
     * sending old values.
     */
    private boolean mHasAccelerometerMeasured = false;
    private boolean mHasMagnetometerMeasured = false;

    /**
     * Once true, this is never reset. Availability is probed only once per instance.
     */
    private boolean mSensorsAvailableTested = false; // True: Have tested if sensors are available.
    private boolean mSensorFusionAvailable = false; // True: Our sensor fusion works in this case.
    private boolean mListening = false; // True: We are listening to sensors
    private int mAccDelay = DEFAULT_SENSOR_DELAY_ACCELEROMETER;
    private int mMagDelay = DEFAULT_SENSOR_DELAY_MAGNETOMETER;
    private int mGyroDelay = DEFAULT_SENSOR_DELAY_GYROSCOPE;

    // Last sensor values
    private float mAccX = 0.0f;
    private float mAccY = 0.0f;
    private float mAccZ = 1.0f;

    /**
     * These defaults reach the engine unchanged when the device has no magnetometer, because the
     * gyroscope path does not wait for magnetometer data then.
     */
    private float mMagX = 1.0f;
    private float mMagY = 0.0f;
    private float mMagZ = 0.0f;

    /**
     * These are overwritten on every gyroscope event before anything is sent, so the zero defaults
     * are never passed on.
     */
    private float mGyroX = 0.0f;
    private float mGyroY = 0.0f;
    private float mGyroZ = 0.0f;

    // Context
    private Context mContext;

    // ----------------------------------------------------------------------------------
    // Device motion detection
    // ----------------------------------------------------------------------------------
    private List<DeviceMotionListener> mDeviceMotionListeners = new ArrayList<>();

    // ----------------------------------------------------------------------------------
    // Controlled objects
    // ----------------------------------------------------------------------------------
    private List<Rotateable> mControllables = new ArrayList<>();

    // ----------------------------------------------------------------------------------
    // Constructor(s)
    // ----------------------------------------------------------------------------------
    public OrionSensorFusion(OrionContext pContext, Context pAndroid) {
        super(pContext);

        mContext = pAndroid;
    }

    // ----------------------------------------------------------------------------------
    // Actions
    // ----------------------------------------------------------------------------------
    /** Updates listeners state (start / stop) depending on if we have controllables or not. */
    private void updateListenerState() {

        // Starts only when there is something to control. Once the probe has shown fusion to be
        // unavailable, it is not retried.
        if (mControllables.size() > 0 && !mListening) {

            // Initialize listener
            if (mSensorFusionAvailable || !mSensorsAvailableTested) {
                startListening();
            }
        } else if (mControllables.size() == 0 && mListening) {

            // Release listener
            stopListening();
        }
    }

    /** Registers as sensor listeners. Returns wether successful. */
	public boolean startListening() {
        // Sensor fusion controllers need controllables
        if (mControllables.size() == 0 && mSensorsAvailableTested) {
            // With no controllables, only the very first call goes on, so isAvailable() can probe
            // the sensors before anything is bound.
            return false;
        }

        // Verify we are not already listening
        if (mListening) {
            return true;
        }

        // The manager and sensors are looked up again on every start, because releaseSensors()
        // clears them.
        createSensors();

        // The first or fallback call
        if (!mSensorsAvailableTested) {

            // Register for sensor updates. If the sensor is not available the normal
            // onSensorChanged() will not be called later.
            mHasAccelerometer = mSensorManager.registerListener(this, mAccelerometer, mAccDelay);
            // registerListener returns false when the sensor is null, so these results double as
            // presence checks.
            mHasMagnetometer = mSensorManager.registerListener(this, mMagnetometer, mMagDelay);
            mHasGyroscope = mSensorManager.registerListener(this, mGyroscope, mGyroDelay);
            // Set after all three attempts, so later starts skip sensors that failed here.
            mSensorsAvailableTested = true;
        } else {

            // Register for sensor updates
            if (mHasAccelerometer) {
                mSensorManager.registerListener(this, mAccelerometer, mAccDelay);
            }

            if (mHasMagnetometer) {
                mSensorManager.registerListener(this, mMagnetometer, mMagDelay);
            }

            if (mHasGyroscope) {
                mSensorManager.registerListener(this, mGyroscope, mGyroDelay);
            }
        }

        // Disable magnetometer if sensor is not available
        if (!mHasMagnetometer) {
            // Keeps the native side consistent. Enabling later is refused while mHasMagnetometer
            // is false.
            setMagnetometerEnabled(false);
        }

        // Decide if sensor fusion feature is available
        if (mHasAccelerometer && mHasGyroscope) {

            // The magnetometer is optional. Accelerometer and gyroscope are both required.
            mSensorFusionAvailable = true;
            mListening = true;
            Logger.logI(TAG, "SensorFusion enabled");
            nativeSetSensorsAvailable(getOrionContextID(), getOrionObjectID(), true);
        } else {
            // Some sensor is missing. Release the ones we got.
            releaseSensors();

            // mListening stays false, so the return value reports the failure.
            mSensorFusionAvailable = false;
            Logger.logW(TAG, "SensorFusion could not be enabled, sensor missing:" +
                    (mHasAccelerometer ? "" : " accelerometer") +
                    (mHasGyroscope ? "" : " gyroscope"));
            nativeSetSensorsAvailable(getOrionContextID(), getOrionObjectID(), false);

        }

        // When called with no controllables (the first-time probe), this stops listening again at
        // once and the method returns false. With controllables, the nested startListening() call
        // returns early because mListening is already true.
        updateListenerState();

        return mListening;
	}

    /** Stops listening. */
	public void stopListening() {
        // Returns early when not listening, so releaseSensors() never runs twice in a row.
        if (!mListening) {
            return;
        }

        releaseSensors();

        mListening = false;
        Logger.logI(TAG, "SensorFusion disabled");
	}

    private void createSensors() {
        // Looked up per start. If the manager is null, the sensors stay null.
        mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);

        if (mSensorManager != null) {
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
    }

    private void releaseSensors() {
        // Expects mSensorManager to be set, which holds while listening or right after
        // createSensors().
        mSensorManager.unregisterListener(this, mAccelerometer);
        mSensorManager.unregisterListener(this, mMagnetometer);
        mSensorManager.unregisterListener(this, mGyroscope);

        // Prevent sending of sensor data before new measurements arrive
        mHasMagnetometerMeasured = false;
        mHasAccelerometerMeasured = false;

        // Dropped so the next start looks everything up again.
        mSensorManager = null;
        mAccelerometer = null;
        mMagnetometer = null;
        mGyroscope = null;
    }

    // ----------------------------------------------------------------------------------
    // Getters / Setters
    // ----------------------------------------------------------------------------------
    /** Returns true if registered for sensor updates */
    public boolean isListening() {
        return mListening;
    }

    /** Returns true if ready to provide motion control, i.e. required sensors active */
    public boolean isAvailable() {
        // The first call runs a full start and stop cycle just to learn which sensors exist.
        // Sensors are left unregistered afterwards unless controllables are bound.
        if (!mSensorsAvailableTested) {
            startListening();
            stopListening();
        }

        return mSensorFusionAvailable;
    }

    /** Make the class to use or not use magnetometer data in sensor fusion.
     * Enabling requires that the magnetometer is actually available. */
    public void setMagnetometerEnabled(boolean pEnabled) {
        // Repeated calls with the same value are ignored, so native is not notified again.
        if (mMagnetometerEnabled == pEnabled) {
            return;
        }

        // Disabling is always allowed, but enabling needs a magnetometer found by the probe.
        if (!mHasMagnetometer && pEnabled) {
            Logger.logW(TAG, "Cannot enable magnetometer. Sensor not available.");
            return;
        }

        mMagnetometerEnabled = pEnabled;
        nativeSetMagnetometerEnabled(getOrionContextID(), getOrionObjectID(), pEnabled);
    }

    // ----------------------------------------------------------------------------------
    // Add device motion listener
    // ----------------------------------------------------------------------------------
    public interface DeviceMotionListener {
        /** Triggered when device motion starts. Return true if the listener wants to be
         * released after the call. If true, do not call remove() for the listener. */
        boolean onDeviceMotionBegin(OrionSensorFusion sensorFusion);
        /** Triggered when device motion ends. Return true if the listener wants to be
         * released after the call. If true, do not call remove() for the listener. */
        boolean onDeviceMotionEnd(OrionSensorFusion sensorFusion);
    }
    /**
     * Null and duplicate listeners are ignored.
     */
    public void addDeviceMotionListener(DeviceMotionListener listener) {
        if (listener == null || mDeviceMotionListeners.contains(listener))
            return;

        // Native detection is switched on only when the list goes from empty to one entry.
        mDeviceMotionListeners.add(listener);

        // Activate routine now if it was inactive
        if (mDeviceMotionListeners.size() == 1)
            nativeSetDeviceMotionDetectionEnabled(getOrionContextID(), getOrionObjectID(), true);
    }

    // ----------------------------------------------------------------------------------
    // Remove from motion listeners
    // ----------------------------------------------------------------------------------
    public void removeDeviceMotionListener(DeviceMotionListener listener) {
        if (listener == null || !mDeviceMotionListeners.contains(listener))
            return;

        // Native detection is switched off only when the last listener leaves.
        mDeviceMotionListeners.remove(listener);

        // Deactivate routine if last listener was removed
        if (mDeviceMotionListeners.size() == 0)
            nativeSetDeviceMotionDetectionEnabled(getOrionContextID(), getOrionObjectID(), false);
    }

    // ----------------------------------------------------------------------------------
    // Set sensitivity
    // ----------------------------------------------------------------------------------
    public void setDeviceMotionDetectionSensitivity(float rotationVelocityRadianS,
                                                    float accelerationVectorLengthMS2) {
        // The values go to native unchecked. Units follow the parameter names, rad/s and m/s².
        nativeSetDeviceMotionDetectionSensitivity(getOrionContextID(), getOrionObjectID(),
                rotationVelocityRadianS, accelerationVectorLengthMS2);
    }

    // ----------------------------------------------------------------------------------
    // Set hysteresis
    // ----------------------------------------------------------------------------------
    public void setDeviceMotionDetectionHysteresis(float rotationVelocityRadianS,
                                                   float accelerationVectorLengthMS2) {
        // The values go to native unchecked, with the same units as the sensitivity setter.
        nativeSetDeviceMotionDetectionHysteresis(getOrionContextID(), getOrionObjectID(),
                rotationVelocityRadianS, accelerationVectorLengthMS2);
    }

    // ----------------------------------------------------------------------------------
    // Sensor listener
    // ----------------------------------------------------------------------------------
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

    /**
     * Accuracy changes are ignored. Readings are used whatever their accuracy.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // All three sensor types report x, y and z in values[0..2].
        float sensorX = event.values[0];
        float sensorY = event.values[1];
        float sensorZ = event.values[2];

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mAccX = sensorX;
            mAccY = sensorY;
            mAccZ = sensorZ;
            mHasAccelerometerMeasured = true;
        }

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mMagX = sensorX;
            mMagY = sensorY;
            mMagZ = sensorZ;
            mHasMagnetometerMeasured = true;
        }

        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            mGyroX = sensorX;
            mGyroY = sensorY;
            mGyroZ = sensorZ;

            // Pass data only when all is required sensors have measured something
            if (!mHasAccelerometerMeasured ||
                    (!mHasMagnetometerMeasured && mMagnetometerEnabled && mHasMagnetometer)) {
                // Returns before the timestamp update, so the first gyroscope event that passes
                // here is measured from an older timestamp and may be dropped as a gap.
                return;
            }

            // Nanoseconds to whole milliseconds by truncation. For example, 4,999,999 ns gives 4
            // ms and 20,000,000 ns gives 20 ms.
            long timeDiffMs = (event.timestamp - mGyroTimestampNs) / 1000000;
            mGyroTimestampNs = event.timestamp;

            // Pass data to Orion360 engine if timestamps are valid
            if (mListening && timeDiffMs < 500) {
                // Sent only while listening and for gaps under 500 ms. The timestamp has already
                // advanced, so after a long gap only that one event is skipped.
                nativeUpdateSensorFusion(getOrionContextID(), getOrionObjectID(), mAccX, mAccY, mAccZ,
                        mMagX, mMagY, mMagZ, mGyroX, mGyroY, mGyroZ, timeDiffMs);
            }
        }
    }

    // ----------------------------------------------------------------------------------
    // Controlled objects
    // ----------------------------------------------------------------------------------
    /** Binds (controls) the Rotateable */
    @Override
    public void bindControllable(Rotateable pRotateableToControl) {
        // Null is ignored. A Rotateable that is already bound is not bound again.
        if (pRotateableToControl == null) {
            return;
        }

        if (!mControllables.contains(pRotateableToControl)) {

            // Add to list and in native the controllable
            mControllables.add(pRotateableToControl);
            // Bound natively before the listener state update, so sensor data has a target once
            // listening starts.
            super.bindControllable(pRotateableToControl);

            // The first controllable starts the sensors.
            updateListenerState();
        }
    }

    /** Releases the Rotateable */
    @Override
    public void releaseControllable(Rotateable pRotateableToControl) {
        // Null and unknown Rotateables are ignored.
        if (pRotateableToControl == null) {
            return;
        }

        if (mControllables.contains(pRotateableToControl)) {

            // Remove from list and in native the controllable
            mControllables.remove(pRotateableToControl);
            super.releaseControllable(pRotateableToControl);

            // Removing the last controllable stops the sensors.
            updateListenerState();
        }
    }

    // ----------------------------------------------------------------------------------
    // Native callbacks
    // ----------------------------------------------------------------------------------
    protected void Java_onDeviceMotionBegin() {

        // Call listeners
        Iterator<DeviceMotionListener> itr = mDeviceMotionListeners.iterator();
        // Removal goes through the iterator. A listener that calls removeDeviceMotionListener()
        // from inside this callback would change the list during iteration.
        while (itr.hasNext()) {
            boolean remove = itr.next().onDeviceMotionBegin(this);
            // Returning true removes the listener here, and native detection is switched off when
            // none remain.
            if (remove)
                itr.remove();
        }

        // Disable sensor if there are no more listeners
        if (mDeviceMotionListeners.size() == 0)
            nativeSetDeviceMotionDetectionEnabled(getOrionContextID(), getOrionObjectID(), false);
    }

    protected void Java_onDeviceMotionEnd() {

        // Call listeners
        Iterator<DeviceMotionListener> itr = mDeviceMotionListeners.iterator();
        // Same removal rule as in Java_onDeviceMotionBegin().
        while (itr.hasNext()) {
            boolean remove = itr.next().onDeviceMotionEnd(this);
            if (remove)
                itr.remove();
        }

        // Disable sensor if there are no more listeners
        if (mDeviceMotionListeners.size() == 0)
            nativeSetDeviceMotionDetectionEnabled(getOrionContextID(), getOrionObjectID(), false);
    }

    // ----------------------------------------------------------------------------------
    // Native methods
    // ----------------------------------------------------------------------------------
    private native void nativeSetSensorsAvailable(int pOCtxID, int pOOID, boolean pAvailable);

    private native void nativeSetMagnetometerEnabled(int pOCtxID, int pOOID, boolean pMagnetometerEnabled);

    /**
     * pTimeDiffMs is the truncated gap between gyroscope events and is below 500 here.
     */
    private native void nativeUpdateSensorFusion(int pOCtxID, int pOOID,
                                          float pAccelerometerX, float pAccelerometerY, float pAccelerometerZ,
                                          float pMagnetometerX, float pMagnetometerY, float pMagnetometerZ,
                                          float pGyroscopeX, float pGyroscopeY, float pGyroscopeZ,
                                          long pTimeDiffMs);

    private native void nativeSetDeviceMotionDetectionEnabled(int pOCtxID, int pOOID, boolean pEnabled);

    private native void nativeSetDeviceMotionDetectionSensitivity(int pOCtxID, int pOOID,
                                                                  float rotationVelocityRadianS,
                                                                  float accelerationVectorLengthMS2);

    private native void nativeSetDeviceMotionDetectionHysteresis(int pOCtxID, int pOOID,
                                                                 float rotationVelocityRadianS,
                                                                 float accelerationVectorLengthMS2);
}
