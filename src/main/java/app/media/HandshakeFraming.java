package app.media;

/**
 * The handshake message framing of FrameCodec (a type byte and a 3-byte length), under the name
 * the handshake steps use.
 */
public abstract class HandshakeFraming extends FrameCodec {
}
