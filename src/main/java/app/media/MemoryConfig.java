package app.media;

/**
 * The memory pressure settings read from a config map: the low, high and critical marks in MiB,
 * two further settings of the map, and whether the check is on.
 */
public final class MemoryConfig {
    public final int lowMb;
    public final int highMb;
    public final int criticalMb;
    public final int fourthSetting;
    public final int fifthSetting;
    public final boolean enabled;

    public MemoryConfig(int lowMb, int highMb, int criticalMb, int fourthSetting, int fifthSetting, boolean enabled) {
        this.lowMb = lowMb;
        this.highMb = highMb;
        this.criticalMb = criticalMb;
        this.fourthSetting = fourthSetting;
        this.fifthSetting = fifthSetting;
        this.enabled = enabled;
    }
}
