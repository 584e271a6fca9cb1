package unnamed;

/** Text helper of the generated toString methods: the last int field and the closing text. */
public final class IntAppender {
    private IntAppender() {
    }

    public static String appendIntAndClose(StringBuilder builder, int value, String closing) {
        return Appenders.appendInt(builder, value, closing);
    }
}
