package unnamed;

/** Text helper of the generated toString methods: the last int field and the closing text. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        return Appenders.appendInt(builder, value, suffix);
    }
}
