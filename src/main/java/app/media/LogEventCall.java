package app.media;

/**
 * ProxyDelegate's call of StateInspector.logEvent on its delegate.
 */
public final class LogEventCall implements ErrorCallback2 {
    public final EventMarker marker;
    public final String name;
    public final boolean flag;

    public LogEventCall(EventMarker marker, String name, boolean flag) {
        this.marker = marker;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object inspector) {
        ((StateInspector) inspector).logEvent(this.marker, this.name, this.flag);
        return kotlin.Unit.INSTANCE;
    }
}
