package app.media;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;

/** Where decoded PCM audio goes: a speaker (AudioTrackSink) or an encoder (AacEncoder). */
public interface AudioSink {
    /** The sink that plays on a speaker; a sink with none throws. */
    AudioTrackSink getSink();

    void writeBuffer(ByteBuffer buffer);

    boolean isReady();

    /** Waits until every written buffer has been handled. */
    void awaitCompletion() throws InterruptedException, ExecutionException;

    void flush();

    void release();
}
