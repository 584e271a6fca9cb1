package app.media;

import kotlin.Lazy;

/**
 * A value made on first use by its initializer and kept after that: Kotlin's Lazy, under the name
 * the holders use. LazyFactory makes them.
 */
public final class LazyValue2 implements Lazy {
    private final Lazy delegate;

    LazyValue2(Lazy delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return this.delegate.isInitialized();
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }
}
