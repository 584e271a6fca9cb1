package app.media;

import java.util.ArrayDeque;
import java.util.Deque;

/** File paths. */
public final class PathUtils {
    private PathUtils() {
    }

    /**
     * The path with its "." and empty segments dropped and each ".." taking the segment before it away; null when a
     * ".." would climb above the path's start.
     */
    public static String normalize(String path) {
        Deque<String> segments = new ArrayDeque<>();
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                if (segments.isEmpty()) {
                    return null;
                }
                segments.removeLast();
            } else {
                segments.addLast(segment);
            }
        }
        String joined = String.join("/", segments);
        return path.startsWith("/") ? "/" + joined : joined;
    }
}
