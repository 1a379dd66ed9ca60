package fi.solnotec.orion360.sdk.pro.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fi.solnotec.log.Logger;
import fi.solnotec.math.Quatf;
import fi.solnotec.orion360.sdk.pro.controllable.Rotateable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sensor controller for orientation from device sensors.
 *
 */
public class SensorFusion extends OrionControllerBase<Rotateable> implements SensorEventListener {
    private static final String TAG = "SensorFusion";

    /**
     * Listener interface for retrieving device orientation.
     */
    public interface Listener {

        /**
         * Fired when device orientation changes.
         * @param orientation device orientation as a quaternion
         */
        void onDeviceOrientationChanged(Quatf orientation);
    }

    /**
     * Listener for detecting when the device starts and stops moving.
     */
    public interface DeviceMotionListener {
        /**
         * Informs that movement has started.
         *
         * @param controller controller detecting the motion
         * @return <code>true</code> to unregister the listener or <code>false</code> to stay registered
         */
        boolean onDeviceMotionBegin(SensorFusion controller);

        /**
         * Informs that movement has ended.
         *
         * @param controller controller detecting the motion.
         * @return <code>true</code> to unregister the listener or <code>false</code> to stay registered
         *
         * @see SensorFusion#setDeviceMotionDetectionHysteresis(float, float)
         * @see SensorFusion#setDeviceMotionDetectionSensitivity(float, float)
         */
        boolean onDeviceMotionEnd(SensorFusion controller);
    }

    // Default values for sensors
    private static final int DEFAULT_SENSOR_DELAY_ACCELEROMETER = SensorManager.SENSOR_DELAY_FASTEST;
    /**
     * Only gyroscope samples trigger a fusion update. Accelerometer and magnetometer are sampled
     * at the fastest rate so the stored values they supply are recent when that happens.
     */
    private static final int DEFAULT_SENSOR_DELAY_MAGNETOMETER  = SensorManager.SENSOR_DELAY_FASTEST;
    private static final int DEFAULT_SENSOR_DELAY_GYROSCOPE     = SensorManager.SENSOR_DELAY_GAME;

    // Context of the application
    private Context mContext = null;

    // Orientation sensors
    private SensorManager mSensorManager    = null;
    private Sensor mAccelerometer           = null;
    private Sensor mMagnetometer            = null;
    private Sensor mGyroscope               = null;
    /**
     * startListening forces this off when no magnetometer could be registered.
     */
    private boolean mMagnetometerEnabled    = true;             // Magnetometer will be used if possible
    private boolean mHasAccelerometer       = false;
    private boolean mHasMagnetometer        = false;
    private boolean mHasGyroscope           = false;
    private boolean mHasAccelerometerMeasured = false;
    private boolean mHasMagnetometerMeasured  = false;
    /**
     * Once true, startListening stops probing and registers only the sensors found on the first
     * run.
     */
    private boolean mSensorsAvailableTested = false;            // True if we know whether accelerometer, magnetometer, and gyroscope are available or not
    private boolean mSensorsAvailable       = false;            // True if accelerometer and gyroscope were found
    private boolean mListening              = false;
    private int mAccDelay                   = DEFAULT_SENSOR_DELAY_ACCELEROMETER;
    private int mMagDelay                   = DEFAULT_SENSOR_DELAY_MAGNETOMETER;
    private int mGyroDelay                  = DEFAULT_SENSOR_DELAY_GYROSCOPE;
    /**
     * Starts at 0, so the first fused gyroscope sample yields a gap equal to its whole timestamp
     * in ms. The 500 ms check skips that sample unless the timestamp is itself below 500 ms.
     */
    private long mGyroTimestampNs        	= 0;			// Timestamp when gyro measured. Nanoseconds are retrieved as a long from Android SensorEvent class.

    // Measurements from sensors
    private float mAccX, mAccY, mAccZ = 1.0f;
    private float mMagX = 1.0f, mMagY, mMagZ;
    private float mGyroX, mGyroY, mGyroZ;

    /**
     * Output buffer filled by nativeUpdateSensorFusion and reused on every update.
     */
    private float[] mQuat                   = new float[4];     // Rotation quaternion (x,y,z,w)
    /**
     * The same Quatf instance goes to every listener on every update, so a listener that keeps the
     * reference sees it change.
     */
    private Quatf   mDeviceOrientation      = new Quatf();      // Quaternion of the device orientation
    private List<Listener> mDeviceOrientationListeners = new ArrayList<>();
    private List<DeviceMotionListener> mDeviceMotionListeners = new ArrayList<>();

    /**
     * Constructor
     * @param context Application context
     */
    public SensorFusion(Context context) {
        mContext = context;
    }

    protected void updateListenerState() {
        // Starts when a controllable is bound and the sensors are either known to be present or
        // not yet probed. Once probed as missing, binding never retries. Stops when the last
        // controllable is released.
        if (mControllables.size() > 0 && !mListening) {
            if(mSensorsAvailable || !mSensorsAvailableTested)
                startListening();
        } else if (mControllables.size() == 0 && mListening) {
            stopListening();
        }
    }

    /**
     * Starts listening events from sensors. No effect if sensors are already listening.
     *
     * @return <code>true</code> if sensors were available and succesfully registered
     */
    public boolean startListening() {
        // With no bound controllable, nothing is registered or probed and false is returned. When
        // already listening, true is returned at once.
        if (mControllables.size() > 0) {
            if (!mListening) {
                createSensors();

                if (!mSensorsAvailableTested) {
                    // registerListener returns false for a null sensor, so its result records
                    // whether each sensor exists.
                    mHasAccelerometer = mSensorManager.registerListener(this, mAccelerometer, mAccDelay);
                    mHasMagnetometer =  mSensorManager.registerListener(this, mMagnetometer, mMagDelay);
                    mHasGyroscope =     mSensorManager.registerListener(this, mGyroscope, mGyroDelay);
                    mSensorsAvailableTested = true;
                } else {
                    /* If we have already have tested the sensors, register all found sensors */
                    if(mHasAccelerometer)
                        mSensorManager.registerListener(this, mAccelerometer, mAccDelay);
                    if(mHasMagnetometer)
                        mSensorManager.registerListener(this, mMagnetometer, mMagDelay);
                    if(mHasGyroscope)
                        mSensorManager.registerListener(this, mGyroscope, mGyroDelay);
                }
                // The magnetometer is optional; with it disabled, fusion no longer waits for
                // magnetic samples.
                if(!mHasMagnetometer)
                    setMagnetometerEnabled(false);

                // Accelerometer and gyroscope are both required. On failure, any registration that
                // did succeed is undone and mListening stays false.
                if(mHasAccelerometer && mHasGyroscope) {
                	mSensorsAvailable = true;
                    mListening = true;
                	Logger.logI(TAG, "SensorFusion enabled");
                    nativeSetSensorsAvailable(getOrionContextID(), getOrionObjectID(), true);
                	return true;
                } else {
                	releaseSensors();
                	mSensorsAvailable = false;
                	Logger.logW(TAG, "SensorFusion could not be enabled, sensor missing:" +
                			(mHasAccelerometer?"":" accelerometer") +
                			(mHasGyroscope?"":" gyroscope"));
                    nativeSetSensorsAvailable(getOrionContextID(), getOrionObjectID(), false);
                	return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Stops listening sensors. Sensor listening may improve performance when the application
     * is not actively receiving controller events. If there are registered controllables that
     * need the orientation information, the sensors are enabled automatically.
     *
     * @return <code>false</code>
     */
    public boolean stopListening() {
        if (mListening) {
            releaseSensors();
            mListening = false;
            Logger.logI(TAG, "Orientation sensors disabled");
        }
        // Always returns false, whether or not sensors were listening.
        return false;
    }

    private void createSensors() {
        // Looked up afresh on every start, because releaseSensors nulls these fields.
        mSensorManager =    (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer =    mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometer =     mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mGyroscope =        mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    }

    private void releaseSensors() {
        mSensorManager.unregisterListener(this, mAccelerometer);
        mSensorManager.unregisterListener(this, mMagnetometer);
        mSensorManager.unregisterListener(this, mGyroscope);
        // After a restart, fusion waits for new accelerometer and magnetometer samples instead of
        // running on values from before the stop.
        mHasAccelerometerMeasured = false;
        mHasMagnetometerMeasured = false;
        mSensorManager = null;
        mAccelerometer = null;
        mMagnetometer = null;
        mGyroscope = null;
    }

    /**
     * Returns <code>true</code> if sensors are currently being listened.
     *
     * @return <code>true</code> if sensors are listening
     */
    public boolean isListening() {
        return mListening;
    }

    /**
     * Gets information whether all required orientation sensors are available.
     *
     * @return <code>true</code> if all required sensors are available to listen
     */
    public boolean isAvailable() {
        // The probe only happens if a controllable is bound. Otherwise startListening returns
        // early, the tested flag stays false and this returns false. stopListening then undoes any
        // registration the probe made.
        if(!mSensorsAvailableTested) {
        	startListening();
        	stopListening();
        }
        return mSensorsAvailable;
    }

    /**
     * Sets magnetometer enabled/disabled. You can disable magnetometer to use gyroscope
     * sensor alone. Default is enabled.
     * @param enabled Set true to include magnetometer, false to disable
     */
    public void setMagnetometerEnabled(boolean enabled) {

        if(mMagnetometerEnabled == enabled)
            return;

        // mHasMagnetometer stays false until the sensors are probed, so re-enabling before the
        // first successful startListening is refused.
        if(!mHasMagnetometer && enabled) {
            Logger.logW(TAG, "Cannot enable magnetometer. Sensor not available.");
            return;
        }

        mMagnetometerEnabled = enabled;

        nativeSetMagnetometerEnabled(getOrionContextID(), getOrionObjectID(), enabled);
    }

    /**
	 * Registers listener for monitoring device orientation changes. There is no need for the
	 * Listener to be attached to any OrionObject. Listener gets all device orientation changes as
	 * long as it is registered. Listener will be notified whenever the device orientation changes.
	 *
	 * @param listener Listener to add.
	 */
    public void registerOrientationChangeListener(Listener listener) {
        // Neither null nor duplicates are filtered; a listener added twice is notified twice per
        // update.
        mDeviceOrientationListeners.add(listener);
    }

	/**
	 * Unregisters listener from receiving device orientation events
	 * @param listener Listener to remove.
	 */
    public void unregisterOrientationChangeListener(Listener listener) {
        // Removes a single occurrence only.
        mDeviceOrientationListeners.remove(listener);
    }

    /**
     * Registers listener for monitoring when the device starts and stops moving.
     * Motion detection is enabled when the first listener is added.
     *
     * @param listener Listener to be added
     */
    public void addDeviceRestingListener(DeviceMotionListener listener) {

        // Null and duplicate listeners are ignored. Native motion detection is switched on only
        // when the count goes from zero to one.
        if(listener != null && !mDeviceMotionListeners.contains(listener)) {
            mDeviceMotionListeners.add(listener);
            // If this was the first listener, enable the motion detection
            if(mDeviceMotionListeners.size() == 1)
                nativeSetDeviceMotionDetectionEnabled(getOrionContextID(), getOrionObjectID(), true);
        }
    }

    /**
     * Unregisters device motion listener
     *
     * @param listener Listener to remove
     */
    public void removeDeviceMotionListener(DeviceMotionListener listener) {
        if(listener != null && mDeviceMotionListeners.contains(listener)) {
            mDeviceMotionListeners.remove(listener);
            // If there are no more listeners, disable the motion detection
            if(mDeviceMotionListeners.size() == 0)
                nativeSetDeviceMotionDetectionEnabled(getOrionContextID(), getOrionObjectID(), false);
        }
    }

    /**
     * Sets sensitivity for motion detection algorithm.
     *
     * @param tilt        tilt sensitivity
     * @param rotZ        rotation sensitivity around z-axis
     */
    public void setDeviceMotionDetectionSensitivity(float tilt, float rotZ) {
        nativeSetDeviceMotionDetectionSensitivity(getOrionContextID(), getOrionObjectID(), tilt, rotZ);
    }


    /**
     * Sets tilt and z-rotation hysteresis thresholds for the motion detection algorithm.
     * See also {@link #setDeviceMotionDetectionSensitivity}
     *
     * @param tilt        tilt threshold
     * @param rotZ        rotation threshold around z-axis
     */
    public void setDeviceMotionDetectionHysteresis(float tilt, float rotZ) {
        nativeSetDeviceMotionDetectionHysteresis(getOrionContextID(), getOrionObjectID(), tilt, rotZ);
    }

    /**
     * Handles sensor events and synchronizes sensors
     * @hide
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer, magnetic field and gyroscope events each carry at least three values.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mAccX = x;
            mAccY = y;
            mAccZ = z;
            mHasAccelerometerMeasured = true;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mMagX = x;
            mMagY = y;
            mMagZ = z;
            mHasMagnetometerMeasured = true;
        }
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            mGyroX = x;
            mGyroY = y;
            mGyroZ = z;

            // Fusion runs only on gyroscope events, once an accelerometer sample has arrived. If
            // the magnetometer is in use, a magnetic sample must have arrived too.
            if (mHasAccelerometerMeasured &&
                    (mHasMagnetometerMeasured || !mMagnetometerEnabled || !mHasMagnetometer)) {

                // Integer division truncates: 16,666,667 ns gives 16 ms, and a gap under 1 ms
                // gives 0.
                long timeDiffMs = (event.timestamp - mGyroTimestampNs) / 1000000L;
                // The timestamp advances even when the update below is skipped, so the next gap is
                // measured from this sample.
                mGyroTimestampNs = event.timestamp;

                if (mListening) {
                    // Skip the update when the time since the previous gyro sample is too large
                    if (timeDiffMs < 500) {
                        /* Update fusion filter */
                        nativeUpdateSensorFusion(getOrionContextID(), getOrionObjectID(),
                                mAccX, mAccY, mAccZ,
                                mMagX, mMagY, mMagZ,
                                mGyroX, mGyroY, mGyroZ,
                                timeDiffMs, mQuat);

                        mDeviceOrientation.set(mQuat[0], mQuat[1], mQuat[2], mQuat[3]);
                        // Registering or unregistering from inside this callback changes the list
                        // during for-each iteration and may throw ConcurrentModificationException.
                        for(Listener listener : mDeviceOrientationListeners) {
                            listener.onDeviceOrientationChanged(mDeviceOrientation);
                        }
                    }
                }
            }
        }
    }

    /**
     * @hide
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** @hide */ @Override
    public void bindControllable(Rotateable object) {
        // Re-evaluates listening after super has updated mControllables, so binding the first
        // controllable can start the sensors.
        super.bindControllable(object);
        updateListenerState();
    }

    /** @hide */ @Override
    public void releaseControllable(Rotateable object) {
        super.releaseControllable(object);
        // Runs after super has removed the controllable, so releasing the last one stops the
        // sensors.
        updateListenerState();
    }

    /**
     * Triggered when device motion begins.
     *
     * @see SensorFusion#addDeviceRestingListener(DeviceMotionListener)
     * @hide
     */
    protected void Java_onDeviceMotionBegin() {
        // One-shot removal goes through the iterator. Calling removeDeviceMotionListener from
        // inside the callback may throw ConcurrentModificationException.
        Iterator<DeviceMotionListener> itr = mDeviceMotionListeners.iterator();
        while (itr.hasNext()) {
            DeviceMotionListener listener = itr.next();
            // Listener returns true -> call only once
            if(listener.onDeviceMotionBegin(this)) {
                itr.remove();
            }
        }

        // When every listener has asked to be removed, native detection is switched off, as
        // removeDeviceMotionListener does.
        if(mDeviceMotionListeners.size() == 0)
            nativeSetDeviceMotionDetectionEnabled(getOrionContextID(), getOrionObjectID(), false);
    }

    /**
     * Triggered when device motion ends.
     * @hide
     */
    protected void Java_onDeviceMotionEnd() {
        Iterator<DeviceMotionListener> itr = mDeviceMotionListeners.iterator();
        while (itr.hasNext()) {
            DeviceMotionListener listener = itr.next();
            // Listener returns true -> call only once
            if(listener.onDeviceMotionEnd(this)) {
                itr.remove();
            }
        }
        if(mDeviceMotionListeners.size() == 0)
            nativeSetDeviceMotionDetectionEnabled(getOrionContextID(), getOrionObjectID(), false);
    }

    /** @hide */
    private native void nativeUpdateSensorFusion(int contextID, int objectID,
                                                    float x1, float y1, float z1,
                                                    float x2, float y2, float z2,
                                                    float x3, float y3, float z3,
                                                    long timeDiffMs, float[] outQuat);

    /** @hide */
    private native void nativeSetSensorsAvailable(int contextID, int objectID, boolean available);

    /** @hide */
    private native void nativeSetMagnetometerEnabled(int contextID, int objectID, boolean enabled);

    /** @hide */
    private native void nativeSetDeviceMotionDetectionSensitivity(int contextID, int objectID, float tilt, float rotZ);

    /** @hide */
    private native void nativeSetDeviceMotionDetectionHysteresis(int contextID, int objectID, float tilt, float rotZ);

    /** @hide */
    private native void nativeSetDeviceMotionDetectionEnabled(int contextID, int objectID, boolean value);
}
