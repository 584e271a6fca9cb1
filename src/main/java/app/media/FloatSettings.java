package app.media;

/** An outer and an inner set of edge values (start, top, end, bottom, scale), each with its switch and mode. */
public final class FloatSettings {
    public boolean enabled;
    public float outerStart;
    public float outerTop;
    public float outerEnd;
    public float outerBottom;
    public float outerScale;
    public boolean outerEnabled;
    public boolean innerEnabled;
    public float innerStart;
    public float innerTop;
    public float innerEnd;
    public float innerBottom;
    public float innerScale;
    public Integer outerMode;
    public Integer innerMode;

    public FloatSettings(int unused) {
    }
}
