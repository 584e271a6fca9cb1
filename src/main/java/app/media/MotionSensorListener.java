package app.media;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Takes one sensor's readings into its MotionSensorManager, by kind: 0 the rotation vector (to the rotation matrix,
 * then the listeners are told), 1 the accelerometer, 2 the fallback gyroscope, 3 the gyroscope, 4 gravity, 5 the
 * uncalibrated accelerometer, 6 the magnetic field.
 */
public final class MotionSensorListener implements SensorEventListener {
    public final MotionSensorManager manager;
    public final int kind;

    public MotionSensorListener(MotionSensorManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        MotionSensorManager manager = this.manager;
        synchronized (manager) {
            switch (this.kind) {
                case 0:
                    SensorManager.getRotationMatrixFromVector(manager.rotationMatrix, event.values);
                    manager.timestampNs = event.timestamp;
                    break;
                case 1:
                case 4:
                case 5:
                    System.arraycopy(event.values, 0, manager.accelValues, 0, 3);
                    return;
                case 2:
                case 3:
                    System.arraycopy(event.values, 0, manager.gyroValues, 0, 3);
                    return;
                case 6:
                    System.arraycopy(event.values, 0, manager.magnetValues, 0, 3);
                    return;
                default:
                    return;
            }
        }
        MotionSensorManager.dispatchUpdate(manager);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
