package app.media;

/**
 * ProxyDelegate's call of StateInspector.logEnd on its delegate.
 */
public final class LogEndCall implements ErrorCallback2 {
    public final TraceSection section;
    public final String name;
    public final String detail;
    public final boolean flag;

    public LogEndCall(TraceSection section, String name, String detail, boolean flag) {
        this.section = section;
        this.name = name;
        this.detail = detail;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object inspector) {
        ((StateInspector) inspector).logEnd(this.section, this.name, this.detail, this.flag);
        return kotlin.Unit.INSTANCE;
    }
}
