package app.media;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the app's function objects: a Kotlin lambda of the arity given to the constructor.
 */
public abstract class BaseLambda extends Lambda {
    public BaseLambda(int arity) {
        super(arity);
    }
}
