package app.media;

import com.facebook.stash.core.FileStash;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a FileStash. While a lock list is empty, the matching operations pass straight through to
 * the stash.
 */
public class GuardedFileStash extends StashDelegate {
  private static short[] ENCODED = {2082, 2103, 2103, 2082, 2080, 2091, -9628, -9627, -9662, -9627, -9608, -9618, -9607,
      -9601, -9803, -9804, -9827, -9793, -9810, -5066, -5065, -5109, -5060, -5068, -5066, -5073, -5060};

  public final List insertLocks = Errors.newList();
  public final List getLocks = Errors.newList();
  public final List removeLocks = Errors.newList();

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * Any non-empty extras list is rejected with IllegalStateException; only an empty list is
   * accepted.
   */
  public GuardedFileStash(FileStash stash, List extras) {
    super(stash);
    Iterator iterator = extras.iterator();
    if (iterator.hasNext()) {
      iterator.next();
      throw SharedHelpers.newIllegalStateException(decode(0, 6, 2115));
    }
  }

  /**
   * Throws whenever an insert lock is present. Called from finally, its exception replaces the
   * guarded call's result or exception.
   */
  private void releaseInsertLock() {
    Iterator iterator = insertLocks.iterator();
    if (iterator.hasNext()) {
      iterator.next();
      throw SharedHelpers.newIllegalStateException(decode(6, 14, -9717));
    }
  }

  public static void releaseGetLock(GuardedFileStash guardedStash) {
    Iterator iterator = guardedStash.getLocks.iterator();
    if (iterator.hasNext()) {
      iterator.next();
      throw SharedHelpers.newIllegalStateException(decode(14, 19, -9766));
    }
  }

  @Override
  public File getFile(String key) {
    if (getLocks.isEmpty()) {
      return super.stash.getFile(key);
    } else {
      File file;
      try {
        file = super.stash.getFile(key);
        // The hasKey result is discarded.
        super.stash.hasKey(key);
      } finally {
        // Any entry in getLocks makes this throw, and from finally that replaces the returned
        // file.
        releaseGetLock(this);
      }
      return file;
    }
  }

  @Override
  public File insertFile(String key) {
    if (insertLocks.isEmpty()) {
      return super.stash.insertFile(key);
    } else {
      // Here hasKey runs before the insert, whereas getFile calls it after the lookup.
      super.stash.hasKey(key);
      try {
        return super.stash.insertFile(key);
      } finally {
        releaseInsertLock();
      }
    }
  }

  @Override
  public boolean remove(String key) {
    // Removal without an explicit method uses method 0.
    return remove(key, 0);
  }

  @Override
  public boolean remove(String key, int method) {
    if (removeLocks.isEmpty()) {
      return super.stash.remove(key, method);
    } else {
      // The file is removed before removeLocks is checked, so the removal stands even when the
      // exception follows.
      boolean result = super.stash.remove(key, method);
      Iterator iterator = removeLocks.iterator();
      if (iterator.hasNext()) {
        iterator.next();
        throw SharedHelpers.newIllegalStateException(decode(19, 27, -5031));
      } else {
        return result;
      }
    }
  }

  @Override
  public OutputStream write(String value) {
    try {
      if (insertLocks.isEmpty()) {
        return super.stash.write(value);
      }
      try {
        super.stash.hasKey(value);
        return super.stash.write(value);
      } catch (IOException ex) {
        throw ex;
      } finally {
        releaseInsertLock();
      }
    } catch (Throwable t) {
      // Checked IOExceptions escape unchecked, so the override declares no throws clause.
      throw sneakyThrow(t);
    }
  }

  @Override
  public void write(String key, byte[] bytes) {
    try {
      if (insertLocks.isEmpty()) {
        super.stash.write(key, bytes);
        return;
      }
      // hasKey sits outside the inner try, so if it fails, the insert lock release is skipped.
      super.stash.hasKey(key);
      try {
        super.stash.write(key, bytes);
      } catch (IOException e) {
        throw e;
      } finally {
        releaseInsertLock();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
