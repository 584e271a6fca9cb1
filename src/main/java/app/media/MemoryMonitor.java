package app.media;

/**
 * Watches the device's available memory, read through its system services.
 */
public final class MemoryMonitor {
    public final SystemServices systemServices;

    public MemoryMonitor(SystemServices systemServices) {
        this.systemServices = systemServices;
    }
}
