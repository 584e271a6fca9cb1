/*
 * Turns an object into bytes by finding the encoder registered for its exact runtime class and
 * letting it write into an in-memory stream. Each call creates a new EncoderContext over the
 * stored alias and serializer maps, so no encoding state carries over between calls.
 */
package app.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public class ObjectSerializer {
    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) 
            { chars[i] = (char) (enc[i + start] ^ key); }
        return new String(chars);
    }

    private static final short[] enc = {-8323, -8356, -8429, -8362, -8355, -8368, -8356, -8361, -8362, -8383, -8429, -8363,
            -8356, -8383, -8429};
    public final Map aliasMap;
    public final Map objectSerializers;
    public final DefaultEncoder coreDeps;

    public ObjectSerializer(DefaultEncoder coreDeps, Map aliasMap, Map objectSerializers) {
        this.aliasMap = aliasMap;
        this.objectSerializers = objectSerializers;
        this.coreDeps = coreDeps;
    }

    public byte[] serialize(Object value) {
        ByteArrayOutputStream obs = ArrayFactory2.createByteStream();
        try {
            EncoderContext context = new EncoderContext(this.coreDeps, obs, this.aliasMap, this.objectSerializers);

            // The lookup key is the exact class, so a subclass of a registered type has no encoder
            // unless it is registered itself. A null value throws at getClass.
            Class type = value.getClass();
            ObjectEncoder serializer = (ObjectEncoder) context.objectEncoders.get(type);
            if (null == serializer) {
                StringBuilder describeType = StringBuilders.newBuilder();
                // A class with no registered encoder fails here with UncheckedEncodingException.
                throw new UncheckedEncodingException(StringBuilders.describeType(type, decode(0, 15, -8397), describeType));
            } else {
                serializer.encode(value, context);
            }
        } catch (IOException e) {
        }
        return obs.toByteArray();
    }

}
