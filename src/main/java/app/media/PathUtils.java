package app.media;

import android.webkit.MimeTypeMap;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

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

    /** The MIME type that the extension of the path's file name gives, or null when it has none or none is known. */
    public static String getContentType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot <= path.lastIndexOf('/')) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.US));
    }
}
