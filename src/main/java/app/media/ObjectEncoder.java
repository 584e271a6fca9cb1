package app.media;

import java.io.IOException;

/** Writes one kind of object into an EncoderContext's stream; ObjectSerializer picks it by the object's class. */
public interface ObjectEncoder {
    void encode(Object value, EncoderContext context) throws IOException;
}
