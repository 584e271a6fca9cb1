package app.media;

/**
 * The ServerHello and HelloRetryRequest check of HandshakeVerifier, under the name the handshake
 * steps use.
 */
public abstract class HelloVerifier extends HandshakeVerifier {
}
