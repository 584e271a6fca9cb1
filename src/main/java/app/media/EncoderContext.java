package app.media;

import java.io.OutputStream;
import java.util.Map;

/**
 * One encoding pass: the output stream it writes to and the encoders registered by class.
 */
public final class EncoderContext {
    public final DefaultEncoder coreDeps;
    public final OutputStream output;
    public final Map aliasMap;
    public final Map objectEncoders;

    public EncoderContext(DefaultEncoder coreDeps, OutputStream output, Map aliasMap, Map objectEncoders) {
        this.coreDeps = coreDeps;
        this.output = output;
        this.aliasMap = aliasMap;
        this.objectEncoders = objectEncoders;
    }
}
