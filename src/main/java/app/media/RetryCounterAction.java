/*
 * Runs one retry step for a ChannelSession2. While the notifier is in state 1, it posts a message,
 * sets the notifier's level to 2, enables DeviceIdentity and moves the notifier to state 2. It
 * then schedules the next retry with attempts + 1, whether or not that block ran.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryCounterAction extends Lambda implements Function0 {
  public final ChannelSession2 owner;
  public RetryCounterAction(final ChannelSession2 owner) {
    super(0);
    this.owner = owner;
  }
  @Override
  public Object invoke() {
    Notifier _n = this.owner.notifier;
    if (_n != null && _n.state == 1) {
      _n.post(decodeString(0, 26, 22170));
      _n.setLevel(2);
      DeviceIdentity.INSTANCE.setEnabled(true);
      // Moving to state 2 keeps this block from running again on later retries unless the state is
      // reset to 1.
      _n.state = 2;
    }
    this.owner.scheduleRetry(this.owner.attempts + 1);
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
  private static short[] encodedChars = {22268, 22259, 22248, 22249, 22254, 22213, 22252, 22259, 22270, 22271, 22261, 22213,
    22268, 22248, 22267, 22263, 22271, 22213, 22248, 22271, 22260, 22270, 22271, 22248, 22271, 22270};
}
