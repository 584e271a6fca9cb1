package app.media;

/**
 * A declarative UI component: what a layout's render gives back, and what a builder is built around.
 */
public abstract class ComponentContext {
}
