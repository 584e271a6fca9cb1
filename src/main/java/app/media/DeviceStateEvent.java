package app.media;

import java.util.UUID;

/** A linked device's new state, for the device of its uuid. */
public final class DeviceStateEvent {
    public final LinkedDeviceState state;
    public final UUID deviceUuid;

    public DeviceStateEvent(LinkedDeviceState state, UUID deviceUuid) {
        this.state = state;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public String toString() {
        return "DeviceStateEvent(state=" + this.state + ", deviceUuid=" + this.deviceUuid + ")";
    }
}
