// Stand-in for the camera core face tracker data provider's configuration (not served): its load error callback.
package com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces;

public class FaceTrackerDataProviderConfiguration {
    /** Told when the face tracker fails to load its model files, with the engine's message. */
    public interface FaceTrackerErrorHandler {
        void handleLoadError(String message);
    }
}
