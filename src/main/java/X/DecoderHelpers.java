package X;

import java.util.ArrayList;

/**
 * Small helpers for lists, booleans and builders.
 */
public final class DecoderHelpers {
    private DecoderHelpers() {
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static boolean toBoolean(Object value) {
        return (Boolean) value;
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }
}
