package app.media;

/**
 * The serial executor that the animated image factory's constructor takes last; AnimatedFactoryProvider passes none.
 */
public interface AnimatedFactoryDependency {
}
