package app.media;

/**
 * The base of the operations that paint a layer on a canvas (FillPathOp.java, FilterOptions.java).
 */
public abstract class PaintOp {
}
