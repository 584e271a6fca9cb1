package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class y {
    private y() {
    }

    // Appends the two values to builder, each followed by its label, and returns builder.
    public static StringBuilder o(StringBuilder builder, Object firstValue, String firstLabel, Object secondValue, String secondLabel) {
        builder.append(firstValue).append(firstLabel).append(secondValue).append(secondLabel);
        return builder;
    }

    // Starts a builder with prefix, then the value followed by its label.
    public static StringBuilder l(int value, String prefix, String label) {
        return new StringBuilder(prefix).append(value).append(label);
    }

    // Begins a transaction on the fragment manager; nullMessage names it in the error should it be null.
    public static androidx.fragment.app.FragmentTransaction g(androidx.fragment.app.FragmentManager manager, String nullMessage) {
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        java.util.Objects.requireNonNull(transaction, nullMessage);
        return transaction;
    }

    // A new random UUID as text; nullMessage names it in the error should it be null.
    public static String i(String nullMessage) {
        String id = java.util.UUID.randomUUID().toString();
        java.util.Objects.requireNonNull(id, nullMessage);
        return id;
    }
}
