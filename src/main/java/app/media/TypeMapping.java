package app.media;

/**
 * A configured JSON format: its configuration, and the context that its contextual types are looked
 * up in (also read as its pool).
 */
public class TypeMapping {
    public final DeviceInfoBuilder config;
    public final TypeContext context;
    public final TypeContext pool;

    public TypeMapping(DeviceInfoBuilder config, TypeContext context) {
        this.config = config;
        this.context = context;
        this.pool = context;
    }
}
