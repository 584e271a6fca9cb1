package app.media;

/** Builds a value's toString: its class name, then its named fields in braces ("Name{a=1, b=true}"). */
public final class FieldPrinter {
    private final StringBuilder builder;
    private boolean first = true;

    public FieldPrinter(String className) {
        builder = new StringBuilder(className).append('{');
    }

    private FieldPrinter add(String name, Object value) {
        if (!first) {
            builder.append(", ");
        }
        first = false;
        builder.append(name).append('=').append(value);
        return this;
    }

    public static FieldPrinter appendValue(FieldPrinter printer, Object value, String name) {
        return printer.add(name, value);
    }

    public static FieldPrinter appendInt(FieldPrinter printer, String name, int value) {
        return printer.add(name, value);
    }

    public FieldPrinter appendFlag(String name, boolean value) {
        return add(name, value);
    }

    @Override
    public String toString() {
        return builder.toString() + '}';
    }
}
