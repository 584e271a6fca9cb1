package app.media;

/**
 * Runs a call on a target; the kind says which call.
 * Kind 47: a SampleWindow's expiry, which drops the samples whose time has passed.
 * Kind 49: a RetryScheduler's retry, which connects again, on the link's thread, to the first registered device.
 */
public final class TargetCallRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TargetCallRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 47:
                ((SampleWindow) target).dropExpired();
                return;
            case 49:
                final RetryScheduler scheduler = (RetryScheduler) target;
                scheduler.handler.post(new kotlin.jvm.functions.Function0() {
                    @Override
                    public Object invoke() {
                        java.util.List<DeviceEntry> entries = DeviceConnection.registry.getEntries();
                        ServiceClient client = scheduler.handler.session.client;
                        if (!entries.isEmpty() && client != null) {
                            client.connect(ConnectionType.STANDARD, java.util.UUID.fromString(entries.get(0).getId()), new ConnectCallback(scheduler));
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                });
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
