package X;

/**
 * One struct field: its name, its type and whether it may be left out.
 */
public final class NamedFlag {
    public final String name;
    public final SchemaDescriptor type;
    public final boolean optional;

    public NamedFlag(String name, SchemaDescriptor type, boolean optional) {
        this.name = name;
        this.type = type;
        this.optional = optional;
    }
}
