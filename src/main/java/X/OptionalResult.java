package X;

/**
 * Decoded value of a optional descriptor.
 */
public final class OptionalResult extends DecodedValue {
    public final PairBase value;

    public OptionalResult(PairBase value) {
        this.value = value;
    }
}
