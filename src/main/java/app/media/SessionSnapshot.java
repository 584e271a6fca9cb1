package app.media;

/**
 * A saved view of a peer session's two item lists, which a peer session merges into its store when it switches
 * links; SnapshotImpl carries the lists.
 */
public interface SessionSnapshot {
}
