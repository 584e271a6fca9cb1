package com.facebook.appevents;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class x {
    private x() {
    }

    // Appends value and suffix to builder and returns the whole text.
    public static String o(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // Joins first, firstValue, second, secondValue and third into one text.
    public static String n(String first, Object firstValue, String second, Object secondValue, String third) {
        return first + firstValue + second + secondValue + third;
    }

    // Joins first, second, third and fourth into one text.
    public static String n(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    // Joins first and second with separator between them.
    public static String k(int first, int second, String separator) {
        return first + separator + second;
    }

    // Inflates the layout with the context of owner (named name, which must not be null) into root.
    public static View i(int layoutId, ViewGroup owner, ViewGroup root, String name, boolean attachToRoot) {
        if (owner == null) {
            throw new NullPointerException(name);
        }
        return LayoutInflater.from(owner.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
