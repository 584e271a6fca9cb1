package app.media;

/**
 * ProxyDelegate's call of StateInspector.isActive on its delegate.
 */
public final class IsActiveCall implements ErrorCallback2 {
    public static final IsActiveCall INSTANCE = new IsActiveCall();

    private IsActiveCall() {
    }

    @Override
    public Object invoke(Object inspector) {
        return ((StateInspector) inspector).isActive();
    }
}
