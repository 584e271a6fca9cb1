package app.media;

import java.util.List;

/**
 * A descriptor that RequestBuilder built: its name, its type parameters, the builder that holds its
 * fields, its kind and its field count.
 */
public final class DescriptorImpl {
    public final String name;
    public final List typeParameters;
    public final DescriptorBuilder builder;
    public final TypeKind kind;
    public final int fieldCount;

    public DescriptorImpl(String name, List typeParameters, DescriptorBuilder builder, TypeKind kind, int fieldCount) {
        this.name = name;
        this.typeParameters = typeParameters;
        this.builder = builder;
        this.kind = kind;
        this.fieldCount = fieldCount;
    }
}
