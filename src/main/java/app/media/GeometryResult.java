package app.media;

import java.util.List;
import java.util.Map;

/** A shape ready to draw: its GL draw mode, its named vertex attributes and its texture coordinates. */
public final class GeometryResult {
    public final int mode;
    public final Map<String, Float2Buffer> buffers;
    public final List<String> names;
    public final Float2Buffer texCoords;

    public GeometryResult(int mode, Map<String, Float2Buffer> buffers, List<String> names, Float2Buffer texCoords) {
        this.mode = mode;
        this.buffers = buffers;
        this.names = names;
        this.texCoords = texCoords;
    }
}
