package app.media;

import android.os.Handler;

/**
 * Posts a call on a target to a handler's thread; the kind says which call.
 * Kind 6: Sink.onSuccess().
 */
public final class Poster {
    private Poster() {}

    public static void post(Handler handler, Object target, int kind) {
        handler.post(() -> {
            switch (kind) {
                case 6:
                    ((Sink) target).onSuccess();
                    return;
                default:
                    throw new IllegalStateException("unknown kind " + kind);
            }
        });
    }
}
