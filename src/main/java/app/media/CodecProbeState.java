package app.media;

/**
 * Process-wide codec probe results: the hardware encoder state that HwEncoderProbe caches (0 not
 * probed yet, 1 a hardware encoder lists the type, 2 unsupported platform, 3 none found).
 */
public final class CodecProbeState {
    public static int hwEncoderState;

    private CodecProbeState() {
    }
}
