/*
 * Looks up the device's motion sensors at construction and delivers the shared rotation matrix and
 * accelerometer, magnetometer and gyroscope arrays to registered MotionDataSourceWrapper
 * listeners. Seven MotionSensorListener instances, indexed 0 to 6, are created here and point back
 * to this object. dispatchUpdate locks the manager, so it serialises with any other code that
 * synchronises on it. A positive mPendingSensorUpdates count swallows that many updates before
 * listeners are notified again.
 */
package app.media;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.os.Handler;
import android.view.WindowManager;

import com.facebook.cameracore.mediapipeline.dataproviders.motion.implementation.MotionDataSourceWrapper;

import java.util.ArrayList;
import java.util.Iterator;

public class MotionSensorManager implements MotionSource {
    private static short[] encoded = {905, 927, 916, 905, 917, 904, 9350, 9368, 9375, 9365, 9374, 9350};
    public static final float[] gravityPortrait = {-0.11970494F, 0.6727418F, 9.56203F};
    public static final float[] gravityLandscape = {-0.11796062F, 0.68843085F, 9.781745F};
    public static final float[] gyroBias = {0.00046960264F, -0.00051159784F, 0.00028634304F};
    public float mLastReading;
    /**
     * Number of upcoming dispatchUpdate calls to skip; each skipped call decrements it.
     */
    public int mPendingSensorUpdates;
    public long timestampNs;
    public Handler handler;
    /**
     * A 4x4 matrix in the android.opengl.Matrix layout, set to identity in the constructor so
     * listeners get a valid matrix before any rotation reading arrives.
     */
    public final float[] rotationMatrix;
    public final float[] scratchMatrix;
    public final float[] outputMatrix;
    /**
     * Three-element x, y, z arrays. The same instances are handed to every listener on each
     * update.
     */
    public final float[] accelValues;
    public final float[] magnetValues;
    public final float[] gyroValues;
    /**
     * Iterated only while holding the manager's lock in dispatchUpdate.
     */
    public final ArrayList listeners;
    public boolean mSensorsRegistered;
    public boolean mStarted;
    public final SensorEventListener mRotationVectorListener;
    public final SensorEventListener mAccelerometerListener;
    public final SensorEventListener mFallbackGyroListener;
    public final SensorEventListener mGyroscopeListener;
    public final SensorEventListener mGravityListener;
    public final SensorEventListener mAccelUncalibratedListener;
    public final SensorEventListener mMagneticListener;
    public final SensorManager sensorManager;
    public final Integer mMode;
    public final Sensor rotationSensor;
    public final Sensor accelerometer;
    public final Sensor gravitySensor;
    public final Sensor gyroscope;
    public final Sensor mSensorAccelUncalibrated;
    public final Sensor mFallbackGyroSensor;
    public final Sensor mMagneticUncalibratedSensor;
    public final WindowManager windowManager;
    public final int mOrientation;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) ((encoded[k + start] ^ key) & 65535);
        }
        return new String(chars);
    }

    public MotionSensorManager(Context context) {
        Integer mode = IntDefaults.defaultValue;
        Context appContext = context;
        this.rotationMatrix = new float[16];
        this.scratchMatrix = new float[16];
        this.outputMatrix = new float[16];
        this.accelValues = new float[3];
        this.magnetValues = new float[3];
        this.gyroValues = new float[3];
        this.listeners = SharedHelpers.newArrayList();
        this.mSensorsRegistered = false;
        this.mStarted = false;
        this.mRotationVectorListener = new MotionSensorListener(this, 0);
        this.mAccelerometerListener = new MotionSensorListener(this, 1);
        this.mFallbackGyroListener = new MotionSensorListener(this, 2);
        this.mGyroscopeListener = new MotionSensorListener(this, 3);
        this.mGravityListener = new MotionSensorListener(this, 4);
        this.mAccelUncalibratedListener = new MotionSensorListener(this, 5);
        this.mMagneticListener = new MotionSensorListener(this, 6);
        // The application context is used for the service lookups when available; otherwise the
        // passed context is used.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            appContext = applicationContext;
        }
        this.sensorManager = (SensorManager) appContext.getSystemService(decode(0, 6, 1018));
        this.mMode = mode;
        Sensor magneticSensor = null;
        // getSystemService can return null, and then every sensor field is left null.
        if (this.sensorManager != null) {
            // Game rotation vector, then rotation vector, then geomagnetic rotation vector
            Sensor defaultSensor = this.sensorManager.getDefaultSensor(15);
            if (defaultSensor == null) {
                defaultSensor = this.sensorManager.getDefaultSensor(11);
                if (defaultSensor == null) {
                    defaultSensor = this.sensorManager.getDefaultSensor(20);
                }
            }
            this.rotationSensor = defaultSensor;
            // Types 1, 9 and 4 are the accelerometer, gravity and gyroscope sensors.
            Sensor accelerometerSensor = this.accelerometer = this.sensorManager.getDefaultSensor(1);
            this.gravitySensor = this.sensorManager.getDefaultSensor(9);
            this.gyroscope = this.sensorManager.getDefaultSensor(4);
            SensorManager manager = this.sensorManager;
            NullChecks.checkNotNull(manager);
            // Type 35 is the uncalibrated accelerometer. It falls back to the plain accelerometer,
            // which may itself be null.
            Sensor uncalibratedAccel = manager.getDefaultSensor(35);
            this.mSensorAccelUncalibrated = uncalibratedAccel != null ? uncalibratedAccel : accelerometerSensor;
            // Type 16 is the uncalibrated gyroscope, with the plain gyroscope (4) as fallback.
            Sensor uncalibratedGyro = this.sensorManager.getDefaultSensor(16);
            this.mFallbackGyroSensor = uncalibratedGyro == null ? this.sensorManager.getDefaultSensor(4) : uncalibratedGyro;
            // Type 14 is the uncalibrated magnetic field sensor. It has no fallback, so it stays
            // null when the device lacks it or no sensor manager exists.
            magneticSensor = this.sensorManager.getDefaultSensor(14);
        } else {
            this.rotationSensor = null;
            this.accelerometer = null;
            this.gravitySensor = null;
            this.gyroscope = null;
            this.mSensorAccelUncalibrated = null;
            this.mFallbackGyroSensor = null;
        }
        this.mMagneticUncalibratedSensor = magneticSensor;
        this.windowManager = (WindowManager) appContext.getSystemService(decode(6, 12, 9457));
        // Always 1 here, whatever the window manager reports.
        this.mOrientation = 1;
        Matrix.setIdentityM(this.rotationMatrix, 0);
    }

    public static void dispatchUpdate(MotionSensorManager manager) {
        synchronized (manager) {
            // For example, with a count of 2, the first two calls reduce it to 1 and then 0 and
            // return; the third notifies the listeners.
            if (manager.mPendingSensorUpdates > 0) {
                manager.mPendingSensorUpdates--;
                return;
            }
            Iterator it = manager.listeners.iterator();
            while (it.hasNext()) {
                ((MotionDataSourceWrapper) it.next()).onDataChanged(manager.rotationMatrix, manager.accelValues, manager.magnetValues, manager.gyroValues, manager.timestampNs);
            }
        }
    }
}
