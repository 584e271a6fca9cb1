package garteto.deviceinfo;

import garteto.streamio.StorageConfig;

/**
 * Base of the device storage readers: keeps the settings they were built with.
 */
public abstract class StorageInfoBase {
    public final StorageConfig config;

    public StorageInfoBase(StorageConfig config) {
        this.config = config;
    }
}
