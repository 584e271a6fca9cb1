package app.media;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the app's function objects: a Kotlin lambda of the arity given to the constructor.
 */
public abstract class ActionFactory extends Lambda {
    public ActionFactory(int arity) {
        super(arity);
    }
}
