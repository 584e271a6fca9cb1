package app.media;

import java.io.OutputStream;
import java.util.Map;

/**
 * One serialization under way: the stream written to, the encoders by class (objectEncoders) and the alias map that
 * ObjectSerializer gives it, and its default encoder.
 */
public final class EncoderContext {
    public final DefaultEncoder defaultEncoder;
    public final OutputStream output;
    public final Map aliasMap;
    public final Map objectEncoders;

    public EncoderContext(DefaultEncoder defaultEncoder, OutputStream output, Map aliasMap, Map objectEncoders) {
        this.defaultEncoder = defaultEncoder;
        this.output = output;
        this.aliasMap = aliasMap;
        this.objectEncoders = objectEncoders;
    }
}
