package app.media;

/**
 * The memory pressure settings (MemoryPressureUtils.parseConfig): the sizes in MiB that the levels
 * are measured by, and whether the check is on. moderateMb and pollIntervalSeconds are kept as read;
 * no first-commit code reads them.
 */
public final class MemoryConfig {
    public final int highMb;
    public final Integer pollIntervalSeconds;
    public final int lowMb;
    public final int criticalMb;
    public final int moderateMb;
    public final boolean enabled;

    public MemoryConfig(int highMb, Integer pollIntervalSeconds, int lowMb, int criticalMb, int moderateMb, boolean enabled) {
        this.highMb = highMb;
        this.pollIntervalSeconds = pollIntervalSeconds;
        this.lowMb = lowMb;
        this.criticalMb = criticalMb;
        this.moderateMb = moderateMb;
        this.enabled = enabled;
    }
}
