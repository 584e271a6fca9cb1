package app.media;

/**
 * A path component that draws text in a style; TextStyleHolder builds it.
 */
public class StyleSource extends ComponentContext {
}
