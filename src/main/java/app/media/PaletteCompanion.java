package app.media;

/** The companion object of {@link ThemePalette}, beside its preset ranges and colours. */
public final class PaletteCompanion {
    public PaletteCompanion(int unused) {
    }
}
