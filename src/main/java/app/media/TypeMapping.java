package app.media;

/**
 * A configured JSON format: the context that its contextual types are looked up in.
 */
public class TypeMapping {
    public final TypeContext context;

    public TypeMapping(TypeContext context) {
        this.context = context;
    }
}
