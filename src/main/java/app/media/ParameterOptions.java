package app.media;

import java.util.List;

/** A camera parameter's key and the values that the camera offers for it. */
public abstract class ParameterOptions {
    public final String key;
    public final List values;

    protected ParameterOptions(String key, List values) {
        this.key = key;
        this.values = values;
    }
}
