package app.media;

/**
 * Where a StreamingTokenReader stands in its input: in a list just opened or one with values, in a document
 * not yet begun or one whose value has begun, or closed. peek() branches on the ordinal.
 */
public enum JsonScope {
    EMPTY_ARRAY,
    NONEMPTY_OBJECT,
    EMPTY_DOCUMENT,
    DANGLING_NAME,
    CLOSED
}
