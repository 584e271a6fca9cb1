package app.media;

/**
 * The big-endian, length-prefixed and HKDF label helpers of ByteCodec, under the name the
 * handshake steps use.
 */
public abstract class CodecUtil extends ByteCodec {
}
