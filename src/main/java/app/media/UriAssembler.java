package app.media;

/**
 * Builds URI text from its components. With an authority or a path the URI is hierarchical:
 * scheme, "//" and authority, path, "?" and query, "#" and fragment. Without either it is the
 * scheme, the opaque part and the fragment.
 */
public final class UriAssembler {
    public final UriParts parts;

    public UriAssembler(UriParts parts) {
        this.parts = parts;
    }

    /** The smallest of the indices that is not negative, or length when all are. */
    public static int firstDelimiter(int[] indices, int length) {
        int first = length;
        for (int index : indices) {
            if (index >= 0 && index < first) {
                first = index;
            }
        }
        return first;
    }

    public String build() {
        StringBuilder builder = new StringBuilder();
        if (parts.scheme != null) {
            builder.append(parts.scheme).append(':');
        }
        if (parts.host == null && parts.path == null) {
            if (parts.opaquePart != null) {
                builder.append(parts.opaquePart);
            }
        } else {
            if (parts.host != null) {
                builder.append("//").append(parts.host);
            }
            if (parts.path != null) {
                builder.append(parts.path);
            }
            if (parts.query != null) {
                builder.append('?').append(parts.query);
            }
        }
        if (parts.fragment != null) {
            builder.append('#').append(parts.fragment);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
