package app.media;

/**
 * The layout that a component produced: the style that it was drawn with, the key of the component it was
 * laid out for and how many holders use it.
 */
public class ComponentLayout {
    public StyleInfo style;
    public String key;
    public int count;

    public ComponentLayout(StyleInfo style) {
        this.style = style;
    }
}
