package app.media;

/** The resident key (discoverable credential) requirement of a passkey request, by its WebAuthn name. */
public enum AccessPolicy {
    DISABLED("discouraged"),
    PREFERRED("preferred"),
    ENABLED("required");

    public final String value;

    AccessPolicy(String value) {
        this.value = value;
    }

    public static AccessPolicy fromString(String value) throws ValidationError {
        for (AccessPolicy policy : values()) {
            if (policy.value.equals(value)) {
                return policy;
            }
        }
        throw new ValidationError(value);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
