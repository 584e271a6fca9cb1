/*
 * Schema over Message2 objects that works with their unknownFields: equality and hashing use those
 * fields, merging goes to SetMerger, and newInstance builds a fresh message. It stores the
 * extension schema, the unknown-field schema and the default instance given at construction; of
 * these, only defaultInstance is read here, in newInstance.
 */
package app.media;

public final class MessageSchema2 implements Schema3 {
    private static short[] encoded = {4252, 4252, 4228};
    public final UnknownFieldSchema unknownFieldSchema;
    public final ExtensionSchema extensionSchema;
    public final MessageLite defaultInstance;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public MessageSchema2(ExtensionSchema extensionSchema, MessageLite messageLite, UnknownFieldSchema unknownFieldSchema) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.extensionSchema = extensionSchema;
        this.defaultInstance = messageLite;
    }

    @Override // app.media.Schema3
    public final void discardUnknownFields(Object obj) {
        Message2 message2 = (Message2) obj;
        ByteString byteString = message2.unknownFields;
        if (byteString.mutable) {
            byteString.mutable = false;
        }
        throw SharedHelpers.newOperationException(decode(0, 3, 4326));
    }

    @Override // app.media.Schema3
    public final boolean isEqual(Object obj, Object obj2) {
        // Two messages count as equal here exactly when their unknownFields are equal by equals.
        // The 1 or 0 is turned back into a boolean by ArrayBuilder.toBoolean.
        return ArrayBuilder.toBoolean(((Message2) obj).unknownFields.equals(((Message2) obj2).unknownFields) ? 1 : 0);
    }

    @Override // app.media.Schema3
    public final int hashCode(Object obj) {
        // Hashes the same unknownFields object that isEqual compares.
        return ((Message2) obj).unknownFields.hashCode();
    }

    @Override // app.media.Schema3
    public final void mergeFrom(Object obj, Object obj2) {
        SetMerger.merge(obj, obj2);
    }

    @Override // app.media.Schema3
    public final void parseFrom(DecoderState decoderState, Object obj, byte[] bArr, int i, int i2) {
        Message2 message2 = (Message2) obj;
        // Compared by identity: a message still pointing at the shared DEFAULT_INSTANCE gets its
        // own new ByteString, so the shared one is not the one replaced.
        if (message2.unknownFields == ByteString.DEFAULT_INSTANCE) {
            message2.unknownFields = ByteString.newInstance();
        }
        throw null;
    }

    @Override // app.media.Schema3
    public final Message2 newInstance() {
        // When the default instance is a Message2, a plain new DefaultMessage is returned.
        // Otherwise a MessageBuilder seeded with DefaultMessage.DEFAULT_INSTANCE is initialized
        // and its instance is returned.
        if (this.defaultInstance instanceof Message2) {
            return new DefaultMessage();
        }
        DefaultMessage defaultMessage = DefaultMessage.DEFAULT_INSTANCE;
        MessageBuilder builder = new MessageBuilder(defaultMessage);
        MessageBuilder.initialize(builder);
        return builder.instance;
    }
}
