package app.media;

import kotlin.coroutines.CoroutineContext;

/** Something that runs in a coroutine context, and gives it. */
public interface ContextHolder {
    CoroutineContext getContext();
}
