package app.media;

/**
 * Hands out the lines of a RawLineList one at a time; null past the last one.
 */
public final class LineSource {
    public final RawLineList lines;
    public int position;

    public LineSource(RawLineList lines) {
        this.lines = lines;
    }

    public String readLine() {
        String line = peekLine();
        if (line != null) {
            position++;
        }
        return line;
    }

    public String peekLine() {
        return position < lines.size() ? lines.get(position) : null;
    }
}
