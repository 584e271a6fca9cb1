// Stand-in for the camera core AR delivery library's versioned capabilities (the model kinds an AR effect needs).
package com.facebook.cameracore.ardelivery.model;

public enum VersionedCapability {
    Facetracker,
    FaceExpressionFitting,
    Segmentation
}
