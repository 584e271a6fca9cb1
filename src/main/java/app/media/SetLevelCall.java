package app.media;

/**
 * ProxyDelegate's call of StateInspector.setLevel on its delegate.
 */
public final class SetLevelCall implements ErrorCallback2 {
    public final String name;
    public final boolean flag;

    public SetLevelCall(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object inspector) {
        ((StateInspector) inspector).setLevel(this.name, this.flag);
        return kotlin.Unit.INSTANCE;
    }
}
