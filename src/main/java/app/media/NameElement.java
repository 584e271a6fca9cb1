package app.media;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** The name of a coroutine, held in its context under {@link #KEY}, for logs and debugging. */
public final class NameElement extends AbstractCoroutineContextElement {
    public static final CoroutineContext.Key<NameElement> KEY = new CoroutineContext.Key<NameElement>() {
    };

    public final String name;

    public NameElement(String name) {
        super(KEY);
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
