package X;

/**
 * Decoded value of a payload descriptor.
 */
public final class PayloadResult extends DecodedValue {
    public final PayloadBuilder payload;

    public PayloadResult(PayloadBuilder payload) {
        this.payload = payload;
    }
}
