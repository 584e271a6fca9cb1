// Stand-in for the camera core AR delivery library's storage callback, which no registry serves: handed through the model caches with each file request.
package com.facebook.cameracore.ardelivery.storage.interfaces;

public interface StorageCallback {
}
