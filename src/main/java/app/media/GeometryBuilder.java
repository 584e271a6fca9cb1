package app.media;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Gathers a shape's draw mode and its named vertex attributes, in the order they are added. */
public final class GeometryBuilder {
    /** The GL draw mode (5 is GL_TRIANGLE_STRIP). */
    public int location;
    public final Map<String, Float2Buffer> buffers = new LinkedHashMap<>();
    public final List<String> names = new ArrayList<>();
}
