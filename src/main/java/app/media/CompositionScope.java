package app.media;

/**
 * The composition scope that a set of style options' trailing part is tied to (LayoutParams.java);
 * held and compared, nothing more.
 */
public interface CompositionScope {
}
