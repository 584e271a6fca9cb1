package app.media;

/**
 * What ProxyDelegate forwards to its delegate: flag and value look-ups by name, levels, and trace
 * sections and events.
 */
public interface StateInspector {
    boolean isEnabledFor(Object target, String name, int index, boolean flag);

    boolean isEnabledByName(String name, ErrorCallback2 callback, int index, boolean flag);

    Object getValue(Object target, String name, int index, boolean flag);

    boolean isActive();

    void setValueFor(Object target, Object value, String name, int index, boolean flag);

    void setLevel(String name, boolean flag);

    void setEnabled(boolean enabled);

    void logBegin(TraceSection section, String name, String detail, boolean flag);

    void logEnd(TraceSection section, String name, String detail, boolean flag);

    void logEvent(EventMarker marker, String name, boolean flag);
}
