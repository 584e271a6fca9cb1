package app.media;

/**
 * Holds the system services that the device's available memory is read through.
 */
public final class MemoryMonitor {
    public final SystemServices systemServices;

    public MemoryMonitor(SystemServices systemServices) {
        this.systemServices = systemServices;
    }
}
