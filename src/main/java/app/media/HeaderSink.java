package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the headers that a decoder has read: one card, its type name, whether it is still open
 * (level 1) and the header states read inside it.
 */
public class HeaderSink {
    public int level;
    public String name;
    public final List<HeaderState> values = new ArrayList<>();
}
