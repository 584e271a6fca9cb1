package app.media;

/**
 * ProxyDelegate's call of StateInspector.logBegin on its delegate.
 */
public final class LogBeginCall implements ErrorCallback2 {
    public final TraceSection section;
    public final String name;
    public final String detail;
    public final boolean flag;

    public LogBeginCall(TraceSection section, String name, String detail, boolean flag) {
        this.section = section;
        this.name = name;
        this.detail = detail;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object inspector) {
        ((StateInspector) inspector).logBegin(this.section, this.name, this.detail, this.flag);
        return kotlin.Unit.INSTANCE;
    }
}
