package app.media;

import kotlin.coroutines.CoroutineContext;

/** A task's scope: the coroutine context that its work runs in. */
public class ScopedTask implements ContextHolder {
    public final CoroutineContext context;

    public ScopedTask(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }
}
