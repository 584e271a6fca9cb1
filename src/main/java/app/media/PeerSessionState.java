package app.media;

/** The state of a secure peer session, which the link-security callbacks hand on with their result. */
public final class PeerSessionState {
}
