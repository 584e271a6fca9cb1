package app.media;

import kotlin.jvm.functions.Function2;

/**
 * A function of two arguments: invoke(first, second) returns its result.
 */
public interface BiFunction extends Function2 {
}
