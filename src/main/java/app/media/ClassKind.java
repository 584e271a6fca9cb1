package app.media;

/**
 * The kinds of the primitive values (numbers, booleans, characters, strings), which may key a map.
 */
public class ClassKind extends TypeKind {
    public static final ClassKind BYTE = new ClassKind("BYTE");
    public static final ClassKind SHORT = new ClassKind("SHORT");
    public static final ClassKind INT = new ClassKind("INT");
    public static final ClassKind LONG = new ClassKind("LONG");
    public static final ClassKind STRING = new ClassKind("STRING");

    private final String name;

    protected ClassKind(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
