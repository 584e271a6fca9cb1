package app.media;

/** Builds a description line by line. */
public final class ChainHelpers {
    private ChainHelpers() {
    }

    /** Adds the finished line to the description and gives a new builder for the next line. */
    public static StringBuilder flushInto(StringBuilder line, StringBuilder builder) {
        BuilderHelpers.appendInto(line, builder);
        return new StringBuilder();
    }
}
