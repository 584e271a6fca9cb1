package common;

import app.media.ComposeComposer;

/**
 * A text as a node of the composition: its style, how it ends when it overflows (2: with an ellipsis), and
 * how many lines it takes at most and at least.
 */
public final class TextLabel {
    public final String text;
    public final TextStyle style;
    public final int overflow;
    public final int maxLines;
    public final int minLines;
    public final boolean softWrap;

    public TextLabel(String text, TextStyle style, int overflow, int maxLines, int minLines, boolean softWrap) {
        this.text = text;
        this.style = style;
        this.overflow = overflow;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.softWrap = softWrap;
    }

    public static void render(ComposeComposer composer, Object modifier, TextStyle style, Object fontStyle, Object fontWeight, Object fontFamily,
            Object textDecoration, Object textAlign, String text, Object onTextLayout, int overflow, int maxLines, int minLines, int changed, int changed1,
            int defaults, long color, long fontSize, long letterSpacing, long lineHeight, boolean softWrap) {
        composer.begin();
        composer.updateValue(new TextLabel(text, style, overflow, maxLines, minLines, softWrap));
        composer.endNode();
    }
}
