package app.media;

import java.util.UUID;

/**
 * One link a peer session can switch to: its state, its session and device UUIDs (either may still be unknown), and
 * its label and priority.
 */
public interface PeerEntry {
    CacheKind getKind();

    UUID getSessionUuid();

    UUID getDeviceUuid();

    String getLabel();

    Integer getPriority();
}
