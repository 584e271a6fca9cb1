package app.media;

import java.util.ArrayDeque;

/**
 * The open arrays and maps of a CborReader: how many items each still holds, the innermost on top.
 */
public final class CborNesting {
    public final ArrayDeque<Long> lengths = new ArrayDeque<>();
}
