// Stand-in for the camera core AR delivery library's model paths: the paths of one model's files.
package com.facebook.cameracore.ardelivery.model;

import java.util.List;

public final class ModelPathsHolder {
    public final List paths;

    public ModelPathsHolder(List paths) {
        this.paths = paths;
    }

    @Override
    public String toString() {
        return String.valueOf(this.paths);
    }
}
