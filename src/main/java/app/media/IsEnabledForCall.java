package app.media;

/**
 * ProxyDelegate's call of StateInspector.isEnabledFor on its delegate.
 */
public final class IsEnabledForCall implements ErrorCallback2 {
    public final Object target;
    public final String name;
    public final int index;
    public final boolean flag;

    public IsEnabledForCall(Object target, String name, int index, boolean flag) {
        this.target = target;
        this.name = name;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object inspector) {
        return ((StateInspector) inspector).isEnabledFor(this.target, this.name, this.index, this.flag);
    }
}
