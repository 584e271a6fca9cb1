package app.media;

/**
 * One entry of a TLS 1.3 Certificate message: the DER certificate and its extensions.
 */
public final class CertificateEntry {
    public byte[] certData;
    public EffectTable extensions;
}
