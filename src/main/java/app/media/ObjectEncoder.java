package app.media;

import java.io.IOException;

/**
 * Writes one object of the class it is registered for into an encoder context.
 */
public interface ObjectEncoder {
    void encode(Object value, EncoderContext context) throws IOException;
}
