package app.media;

/**
 * A path component that draws a curve segment; CurvePathSpec builds it.
 */
public class CurveSegment extends ComponentContext {
}
