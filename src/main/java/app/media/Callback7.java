package app.media;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments: invoke() returns its result.
 */
public interface Callback7 extends Function0 {
}
