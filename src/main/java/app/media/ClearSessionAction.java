/*
 * Tears down a SessionController's session in a fixed order: post a decoded notice, clear the
 * session listener, drop any pending retry frame and timer, send DisconnectEvent to the event
 * sink, then run SessionController.cleanup. The notifier, listener and retry state are skipped
 * when null. The sink and cleanup always run.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearSessionAction extends Lambda implements Function0 {
  public final SessionController owner;
  public ClearSessionAction(final SessionController owner) {
    super(0);
    this.owner = owner;
  }
  @Override
  public Object invoke() {
    Notifier _n = this.owner.state.notifier;
    if (_n != null) _n.post(decodeString(0, 23, 26331));
    CancellableJob _l = this.owner.state.sessionState.listener;
    if (_l != null) _l.clear(null);
    ConnectionState _cs = this.owner.state;
    RetryState _rs = _cs.retryState;
    // Both pending fields are nulled together, so the retry state holds neither a frame nor a
    // timer once the session is cleared.
    if (_rs != null) { _rs.pendingFrame = null; _rs.pendingTimer = null; }
    _cs.eventSink.invoke(DisconnectEvent.INSTANCE);
    SessionController.cleanup(this.owner);
    return kotlin.Unit.INSTANCE;
  }
  // XOR-decodes the slice [start, end) of encodedChars with the given key.
  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(chars);
  }
  private static short[] encodedChars = {26292, 26293, 26244, 26302, 26275, 26290, 26287, 26244, 26280, 26287, 26281, 26302,
    26298, 26294, 26290, 26293, 26300, 26244, 26280, 26287, 26298, 26287, 26302};
}
