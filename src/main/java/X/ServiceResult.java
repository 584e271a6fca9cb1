package X;

/**
 * Decoded value of a service descriptor.
 */
public final class ServiceResult extends DecodedValue {
    public final ServiceEntry entry;

    public ServiceResult(ServiceEntry entry) {
        this.entry = entry;
    }
}
