package app.media;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * Runs one of the app's queued steps; kind picks the step and the slots hold its arguments.
 * Kind 19: a downloaded file that passed FileVerifier completes its transfer.
 */
public final class ImageUploadRunnable implements Runnable {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int kind;

    public ImageUploadRunnable(Object primary, Object secondary, Object tertiary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
    }

    /** Runs the step kind for the file on executor. */
    public static void schedule(File file, Object owner, Object request, Executor executor, int kind) {
        executor.execute(new ImageUploadRunnable(owner, request, file, kind));
    }

    @Override
    public void run() {
        if (kind != 19) {
            throw new IllegalStateException("Unknown step " + kind);
        }
        FileVerifier verifier = (FileVerifier) primary;
        ServiceRegistry.complete(verifier.manager, verifier.request, (File) tertiary, null, true);
        ServiceRegistry.drain(verifier.manager);
    }
}
