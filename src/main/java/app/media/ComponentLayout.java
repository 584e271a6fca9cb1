package app.media;

/**
 * The layout that a component produced: the style that it was drawn with.
 */
public class ComponentLayout {
    public StyleInfo style;

    public ComponentLayout(StyleInfo style) {
        this.style = style;
    }
}
