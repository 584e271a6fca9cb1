package app.media;

import java.io.IOException;

/**
 * Hears how a tree request ended: its response context, an I/O failure or another error.
 */
public interface TreeRequestListener {
    void execute(RawTreeRequestContext context);

    void onIoFailure(IOException error);

    void onError(Exception error);
}
