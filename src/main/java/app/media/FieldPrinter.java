package app.media;

import com.facebook.common.internal.Objects;

/**
 * Builds a value's toString: its class name, then its named fields in braces ("Name{a=1, b=true}"), through fbcore's
 * Objects.toStringHelper.
 */
public final class FieldPrinter {
    private final Objects.ToStringHelper helper;

    public FieldPrinter(String className) {
        helper = Objects.toStringHelper(className);
    }

    public static FieldPrinter appendValue(FieldPrinter printer, Object value, String name) {
        printer.helper.add(name, value);
        return printer;
    }

    public static FieldPrinter appendInt(FieldPrinter printer, String name, int value) {
        printer.helper.add(name, value);
        return printer;
    }

    public FieldPrinter appendFlag(String name, boolean value) {
        helper.add(name, value);
        return this;
    }

    @Override
    public String toString() {
        return helper.toString();
    }
}
