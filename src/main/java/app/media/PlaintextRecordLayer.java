package app.media;

import java.io.InputStream;

/**
 * The record layer before keys are set: records are read as they arrive.
 */
public final class PlaintextRecordLayer extends RecordLayer {
    public PlaintextRecordLayer(RecordBuffer buffer, InputStream inputStream) {
        super(buffer, inputStream);
    }
}
