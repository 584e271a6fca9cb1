package app.media;

/**
 * ProxyDelegate's call of StateInspector.isEnabledByName on its delegate.
 */
public final class IsEnabledByNameCall implements ErrorCallback2 {
    public final String name;
    public final ErrorCallback2 callback;
    public final int index;
    public final boolean flag;

    public IsEnabledByNameCall(String name, ErrorCallback2 callback, int index, boolean flag) {
        this.name = name;
        this.callback = callback;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object inspector) {
        return ((StateInspector) inspector).isEnabledByName(this.name, this.callback, this.index, this.flag);
    }
}
