package X;

import java.nio.charset.StandardCharsets;

/**
 * Reads the decoder's scalars and markers from its cursor, laid out as its config says, with the
 * codecs its registry holds.
 */
public final class LongResultMapper {
    public final ReaderContext cursor;
    public final DecoderConfig scheduler;
    public final ExtensionRegistry dbProvider;

    public LongResultMapper(ReaderContext cursor, DecoderConfig scheduler, ExtensionRegistry dbProvider) {
        this.cursor = cursor;
        this.scheduler = scheduler;
        this.dbProvider = dbProvider;
    }

    // A length-prefixed UTF-8 string; a failed read is thrown.
    public static String getStringValue(LongResultMapper mapper) {
        Object value = mapper.queryObject();
        Requires.throwOnFailure(value);
        return (String) value;
    }

    // An integer as a Long, or a ReadFailure.
    public Object queryValue() {
        return cursor.reader.readVarint();
    }

    // A length-prefixed UTF-8 string, or a ReadFailure.
    public Object queryObject() {
        Object length = cursor.readSizeResult();
        if (length instanceof ReadFailure) {
            return length;
        }
        Object bytes = cursor.readBytes(CollectionFactory.toLong(length));
        if (bytes instanceof ReadFailure) {
            return bytes;
        }
        return new String((byte[]) bytes, StandardCharsets.UTF_8);
    }

    /**
     * What an optional level holds: marker 0 nothing, 1 a value, 2 a list of service entries. The
     * marker is written whether or not the inner type is nullable.
     */
    public Object readRemovalResult(boolean nullable) {
        Object marker = cursor.reader.readVarint();
        if (marker instanceof ReadFailure) {
            return marker;
        }
        long kind = CollectionFactory.toLong(marker);
        if (kind == 0) {
            return NoneKind.INSTANCE;
        } else if (kind == 1) {
            return SomeKind.INSTANCE;
        } else if (kind == 2) {
            return ListKind.INSTANCE;
        }
        return new ReadFailure(new IllegalStateException("Unknown optional marker " + kind));
    }

    /**
     * Whether an optional part follows: marker 0 absent, 1 present. The marker is written whether
     * or not the part's type is nullable.
     */
    public Object readCheckResult(boolean nullable) {
        Object marker = cursor.reader.readVarint();
        if (marker instanceof ReadFailure) {
            return marker;
        }
        long flag = CollectionFactory.toLong(marker);
        if (flag == 0) {
            return AbsentFlag.INSTANCE;
        } else if (flag == 1) {
            return PresentFlag.INSTANCE;
        }
        return new ReadFailure(new IllegalStateException("Unknown presence marker " + flag));
    }
}
