package common;

/**
 * A text style of the theme: its font size and line height, in sp.
 */
public final class TextStyle {
    public final float fontSize;
    public final float lineHeight;

    public TextStyle(float fontSize, float lineHeight) {
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
    }
}
