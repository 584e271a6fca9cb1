package app.media;

/** The companion of SpacingMap (SpacingMap.Companion). */
public final class SpacingMapCompanion {
}
