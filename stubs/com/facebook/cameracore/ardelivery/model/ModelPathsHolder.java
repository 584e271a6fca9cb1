// Stand-in for the camera core AR delivery library's holder of a downloaded AR model's file paths.
package com.facebook.cameracore.ardelivery.model;

/**
 * The file paths of a downloaded AR model; the app only keeps and looks these up.
 */
public class ModelPathsHolder {
}
