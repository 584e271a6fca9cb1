package com.facebook.appevents;

/**
 * String-building helpers that the shrinker merged into this class.
 */
public final class p {
    private p() {
    }

    // Joins first, firstValue, second, secondValue and third into one text.
    public static String y(String first, int firstValue, String second, int secondValue, String third) {
        return first + firstValue + second + secondValue + third;
    }
}
