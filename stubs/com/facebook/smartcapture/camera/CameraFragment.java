// Stand-in for Facebook's smart-capture SDK: the camera screen, which hands out its camera controller.
package com.facebook.smartcapture.camera;

/**
 * The camera screen of a capture flow. A09 is its lazily made camera controller, read through the
 * screen's properties named in A0B.
 */
public class CameraFragment {
    /** The screen's delegated properties, by name: its view and its controller. */
    public static final String[] A0B = {"cameraView", "cameraController"};

    /** Gives the value of one of the screen's properties. */
    public interface Delegate {
        Object getValue(String property);
    }

    public Object controller;

    public final Delegate A09 = property -> A0B[1].equals(property) ? controller : null;
}
