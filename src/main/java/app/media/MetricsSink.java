package app.media;

/** Where metric records and events go: the call, frame, effect and trace reporters write to it. */
public interface MetricsSink {
    void record(Object record);

    void logRecord(Object record);

    void sendEvent(Object event);

    void logEvent(Object event);
}
