package app.media;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A callback that does nothing with what it is given; its result is Unit. */
public final class NoOpCallback implements ErrorCallback2, Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback(0);

    /** The kind of the callback; every kind does nothing. */
    public final int kind;

    public NoOpCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
