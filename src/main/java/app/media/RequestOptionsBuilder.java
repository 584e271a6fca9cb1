package app.media;

import java.util.List;

/** Collects a passkey request's values, then builds its options. */
public final class RequestOptionsBuilder {
    public ServerEndpoint userEntity;
    public SignedRecord relyingParty;
    public byte[] challenge;
    public List allowCredentials;
    public Double timeoutSeconds;
    public List transports;
    public ParcelablePolicy authenticatorSelection;
    public Integer attestation;
    public RequestExtensionsBundle requestExtensions;
    public AttestationModeValue attestationMode;
    public DeviceState extensions;

    public RequestOptionsBuilder(int i) {
    }

    public CredentialOptions build() {
        AttestationModeValue mode = this.attestationMode;
        return new CredentialOptions(null, this.extensions, this.authenticatorSelection, this.userEntity, this.relyingParty, this.requestExtensions,
                this.timeoutSeconds, this.attestation, mode == null ? null : mode.toString(), null, this.allowCredentials, this.transports, this.challenge);
    }
}
