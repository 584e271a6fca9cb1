/*
 * Holds a three-valued lifecycle state and notifies registered listeners of each accepted change.
 * setState checks the requested move against the current state, writes the field, and calls every
 * listener from a copy of the set taken under the object's lock. Listeners can therefore add or
 * remove themselves during a callback. Rejected moves change nothing and are passed to
 * ErrorReporter with a message naming both states. addListener and removeListener lock on the same
 * object as the copy.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.Set;

public final class ListenerStateHolder implements StateListenerRegistry {
  private static short[] encoded = {-430, -400, -385, -385, -386, -411, -463, -388, -386, -409, -396, -463, -393,
      -413, -386, -388, -463, -414, -411, -400, -411, -396, -463, -654, -653, -667, -670, -668, -647, -657, -653,
      -654, -4272, -4348, -4321, -4272, -4349, -4348, -4335, -4348, -4331, -4272, -962, -961, -983, -978, -984,
      -971, -989, -961, -962, -791, -820, -815, -819, -822, -781, -820, -810, -820, -825, -820, -823, -820, -815,
      -804, -800, -813, -832, -821, -815, -810, -794, -822, -821, -815, -809, -822, -823, -823, -832, -809, -9727,
      -9728, -9721, -9699, -9706, -9697, -9728, -9702, -9728, -9717, -9723, -9716, -3682, -3681, -3688, -3710,
      -3703, -3681, -3688, -3712, -3681, -3707, -3681, -3692, -3686, -3693, -3488, -3487, -3482, -3460, -3465,
      -3458, -3487, -3461, -3487, -3478, -3484, -3475, -4353, -4354, -4359, -4381, -4376, -4354, -4359, -4383,
      -4354, -4380, -4354, -4363, -4357, -4366};

  public Integer state;
  public final Set<RegistryStateListener> listeners;

  // XOR-decodes the slice [start, end) of the string table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  public ListenerStateHolder() {
    // A holder built this way starts in NONE.
    this(SharedConstants.NONE);
  }

  public ListenerStateHolder(Integer state) {
    this.state = state;
    this.listeners = CollectionFactory.newSet();
  }

  public void setState(Integer state1) {
    IntegrityCheck.verifyIntegrity();
    // A jump from NONE to DONE is split in two: this recursive call moves to ACTIVE and notifies
    // listeners, then the code below sees ACTIVE and accepts DONE, so listeners get ACTIVE
    // followed by DONE.
    if (state1 == SharedConstants.DONE
        && state == SharedConstants.NONE) {
      setState(SharedConstants.ACTIVE);
    }
    final Integer current = state;
    // Allowed transitions: NONE -> ACTIVE, ACTIVE -> NONE, ACTIVE -> DONE.
    final boolean allowed;
    // DONE is terminal: every request made from it, even DONE again, is rejected and reported.
    if (current == SharedConstants.DONE) {
      allowed = false;
    } else if (state1 == SharedConstants.ACTIVE) {
      // Re-requesting ACTIVE while ACTIVE is a silent no-op, as is NONE while NONE below; neither
      // notifies listeners.
      if (current == SharedConstants.ACTIVE) {
        return;
      }
      allowed = current == SharedConstants.NONE;
    } else if (state1 == SharedConstants.NONE
        || state1 == SharedConstants.DONE) {
      if (state1 == SharedConstants.NONE
          && current == SharedConstants.NONE) {
        return;
      }
      allowed = current == SharedConstants.ACTIVE;
    } else {
      allowed = false;
    }

    if (allowed) {
      // The field is written before any listener runs, so getState already returns the new value
      // inside a callback.
      state = state1;
      AbstractCollection<RegistryStateListener> snapshot;
      // The constant sent to listeners follows the requested value's int: 0 and 1 have their own
      // cases and any other value sends DONE.
      switch (state1.intValue()) {
        case 0:
          synchronized (this) {
            snapshot = ArrayFactory.copyOf(listeners);
          }
          for (RegistryStateListener l : snapshot) {
            l.onStateChanged(SharedConstants.NONE);
          }
          break;
        case 1:
          synchronized (this) {
            snapshot = ArrayFactory.copyOf(listeners);
          }
          for (RegistryStateListener l : snapshot) {
            l.onStateChanged(SharedConstants.ACTIVE);
          }
          break;
        default:
          synchronized (this) {
            snapshot = ArrayFactory.copyOf(listeners);
          }
          for (RegistryStateListener l : snapshot) {
            l.onStateChanged(SharedConstants.DONE);
          }
          break;
      }
      return;
    }

    // A rejected move builds its message from a fixed prefix, a label for the current state, a
    // separator and a label for the requested state, then reports it without touching state.
    final StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 23, -495));
    final String fromLabel;
    switch (current.intValue()) {
      case 0:
        fromLabel = decode(108, 120, -3544);
        break;
      case 1:
        fromLabel = decode(120, 134, -4425);
        break;
      default:
        fromLabel = decode(23, 32, -714);
        break;
    }
    final StringBuilder sb1 = sb.append(fromLabel).append(decode(32, 42, -4240));
    final String toLabel;
    switch (state1.intValue()) {
      case 0:
        toLabel = decode(82, 94, -9655);
        break;
      case 1:
        toLabel = decode(94, 108, -3626);
        break;
      default:
        toLabel = decode(42, 51, -902);
        break;
    }
    final String message = SharedHelpers.concatWith(toLabel, sb1);
    ErrorReporter.report(
        SharedConstants.NONE,
        decode(51, 82, -859),
        message);
  }

  @Override
  public Integer getState() {
    return state;
  }

  @Override
  public void addListener(RegistryStateListener listener) {
    synchronized (this) {
      listeners.add(listener);
    }
  }

  @Override
  public void removeListener(RegistryStateListener listener) {
    synchronized (this) {
      listeners.remove(listener);
    }
  }
}
