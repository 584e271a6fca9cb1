// Stand-in for the camera core library's motion data source (not served): keeps the latest motion data it is given.
package com.facebook.cameracore.mediapipeline.dataproviders.motion.implementation;

public class MotionDataSourceWrapper {
    public final float[] rotationMatrix = new float[16];
    public final float[] acceleration = new float[3];
    public final float[] magneticField = new float[3];
    public final float[] rotationRate = new float[3];
    public long timestampNs;

    public synchronized void onDataChanged(float[] rotationMatrix, float[] acceleration, float[] magneticField, float[] rotationRate, long timestampNs) {
        System.arraycopy(rotationMatrix, 0, this.rotationMatrix, 0, this.rotationMatrix.length);
        System.arraycopy(acceleration, 0, this.acceleration, 0, this.acceleration.length);
        System.arraycopy(magneticField, 0, this.magneticField, 0, this.magneticField.length);
        System.arraycopy(rotationRate, 0, this.rotationRate, 0, this.rotationRate.length);
        this.timestampNs = timestampNs;
    }
}
