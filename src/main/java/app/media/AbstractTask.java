package app.media;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the app's function objects: a Kotlin lambda of the arity given to the constructor.
 */
public abstract class AbstractTask extends Lambda {
    public AbstractTask(int arity) {
        super(arity);
    }
}
