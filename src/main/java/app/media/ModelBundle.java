package app.media;

import org.bouncycastle.asn1.ASN1Sequence;

/** A DER-encoded ASN.1 sequence, as an armoured block holds it. */
public final class ModelBundle {
    public final ASN1Sequence sequence;

    public ModelBundle(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    /** Parses the bytes as one ASN.1 sequence; bytes that are not one throw IllegalArgumentException. */
    public static ModelBundle fromBytes(byte[] bytes) {
        return new ModelBundle(ASN1Sequence.getInstance(bytes));
    }
}
