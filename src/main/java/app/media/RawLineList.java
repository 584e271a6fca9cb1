package app.media;

import java.util.List;

/**
 * The unfolded lines of a card text, in order.
 */
public final class RawLineList {
    public final List lines;

    public RawLineList(List lines) {
        this.lines = lines;
    }

    public int size() {
        return lines.size();
    }

    public String get(int index) {
        return ((RawLine) lines.get(index)).text;
    }
}
