package app.media;

/** The start of an object's description: its name and its identity hash in hex. */
public final class DescriptionBuilder {
    private DescriptionBuilder() {
    }

    public static void appendHeader(Object value, String name, StringBuilder builder) {
        CommonUtils.appendWithIdentity(value, name, builder);
    }
}
