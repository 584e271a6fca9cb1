/*
 * Chains schema factories the same way: isSupported and schemaFor each walk indices 0 and 1 of the
 * factories array and stop at the first factory whose isSupported returns true. The field is
 * public, is not final and is not assigned in this class. It must be set to an array of at least
 * two entries before either method runs, or the loop fails.
 */
package app.media;

public final class CompositeSchemaFactory implements SchemaFactory {
    private static short[] encoded = {8159, 8190, 8113, 8183, 8176, 8178, 8165, 8190, 8163, 8168, 8113, 8184, 8162, 8113, 8176, 8167, 8176, 8184, 8189, 8176, 8179, 8189, 8180, 8113, 8183, 8190, 8163, 8113, 8188, 8180, 8162, 8162, 8176, 8182, 8180, 8113, 8165, 8168, 8161, 8180, 8107, 8113};
    public SchemaFactory[] factories;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    @Override // app.media.SchemaFactory
    public final boolean isSupported(Class cls) {
        SchemaFactory[] schemaFactoryArr = this.factories;
        for (int i = 0; i < 2; i++) {
            if (schemaFactoryArr[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override // app.media.SchemaFactory
    public final MessageClassSchema schemaFor(Class cls) {
        SchemaFactory[] schemaFactoryArr = this.factories;
        for (int i = 0; i < 2; i++) {
            SchemaFactory schemaFactory = schemaFactoryArr[i];
            if (schemaFactory.isSupported(cls)) {
                return schemaFactory.schemaFor(cls);
            }
        }
        // With no supporting factory, the decoded message and the class name are joined by
        // ArrayFiller.join, which also gets the name length, and the result is thrown.
        String name = ArrayUtil.nameOf(cls);
        throw Errors.newError(ArrayFiller.join(decode(0, 42, 8081), name, name.length()));
    }
}
