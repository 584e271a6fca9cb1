package app.media;

/**
 * ProxyDelegate's call of StateInspector.setEnabled on its delegate.
 */
public final class SetEnabledCall implements ErrorCallback2 {
    public final boolean enabled;

    public SetEnabledCall(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object inspector) {
        ((StateInspector) inspector).setEnabled(this.enabled);
        return kotlin.Unit.INSTANCE;
    }
}
