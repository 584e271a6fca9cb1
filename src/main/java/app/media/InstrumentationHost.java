package app.media;

import java.util.Map;

/**
 * A screen that adds what it knows to the instrumentation of its flow.
 */
public interface InstrumentationHost {
    Map getInstrumentContext();
}
