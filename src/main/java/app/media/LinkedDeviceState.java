package app.media;

/**
 * A linked device's state as DeviceStateStub tells it: one of its singletons for each state of the app-links SDK
 * (hardware, peak power, mount, connection), which it names by the SDK state's ordinal.
 */
public abstract class LinkedDeviceState {
    /** The app-links SDK's state that this one stands for. */
    public final Enum source;

    protected LinkedDeviceState(Enum source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return this.source.name();
    }
}
