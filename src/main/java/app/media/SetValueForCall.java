package app.media;

/**
 * ProxyDelegate's call of StateInspector.setValueFor on its delegate.
 */
public final class SetValueForCall implements ErrorCallback2 {
    public final Object target;
    public final Object value;
    public final String name;
    public final int index;
    public final boolean flag;

    public SetValueForCall(Object target, Object value, String name, int index, boolean flag) {
        this.target = target;
        this.value = value;
        this.name = name;
        this.index = index;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object inspector) {
        ((StateInspector) inspector).setValueFor(this.target, this.value, this.name, this.index, this.flag);
        return kotlin.Unit.INSTANCE;
    }
}
