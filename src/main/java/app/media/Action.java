package app.media;

import kotlin.jvm.functions.Function0;

/**
 * A function of no arguments: invoke() returns its result. Raw, as the Kotlin lambdas
 * (kotlin.jvm.internal.Lambda) that implement it are.
 */
public interface Action extends Function0 {
}
