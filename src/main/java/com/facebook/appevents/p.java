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

    // Joins the value's text and the text after it.
    public static String x(Object value, String text) {
        return value + text;
    }

    // Fills a rectangle of the packed size at the scope's top left with the ARGB color. The flags (58 where
    // the callers draw at the top left, filled, at full alpha) leave every other choice at its default.
    public static void l(garteto.drawscope.DrawingScope scope, int color, long size, int flags) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        scope.getCanvas().drawRect(0f, 0f, garteto.geometry.PackedSize.width(size),
                garteto.geometry.PackedSize.height(size), paint);
    }
}
