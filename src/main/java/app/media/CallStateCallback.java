package app.media;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback: invoke(value) handles the value and returns its result.
 */
public interface CallStateCallback extends Function1<Object, Object> {
}
