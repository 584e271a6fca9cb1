package app.media;

/** The transport that scans for a device and connects to it; ScanResultFilter runs on its scan results. */
public final class ActiveTransport {
}
