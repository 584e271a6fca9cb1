package garteto.geometry2

/**
 * What a drawing screen asks its views to do. Each action has its own index.
 */
abstract class ActionEnum(val index: Int) {
    /** Repaint the drawing view. */
    object ViewEventPaint : ActionEnum(0)

    /** Repaint the overlay view. */
    object ViewEventOverlay : ActionEnum(1)

    /** Repaint both the drawing view and the overlay. */
    object ViewEventRefresh : ActionEnum(2)

    /** The brush settings changed. */
    object BrushChanged : ActionEnum(3)
}
