package app.media;

import java.util.List;

/** List helpers of the media code. */
public final class ListUtil {
    private ListUtil() {
    }

    public static StringBuilder appendList(StringBuilder builder, List list) {
        return builder.append(list);
    }
}
