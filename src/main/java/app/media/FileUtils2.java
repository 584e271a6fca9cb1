/*
 * Finishes a file transfer exactly once, guarded by an AtomicBoolean. The first call notifies the
 * listener and, under the queue's lock, detaches the task's record from the queue's current slot,
 * key map and list. It then enqueues a TransferAction, runs the queue and takes a snapshot that is
 * dispatched after the lock is released. Later calls only log a warning. closeQuietly closes an
 * input stream and a synced output stream, logging instead of throwing.
 */
package app.media;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FileUtils2
{
    private static short[] ENCODED = {-1765, -1752, -1730, -1765, -1751, -1751, -1729, -1746, -1762, -1739, -1747, -1740,
            -1738, -1739, -1733, -1730, -1729, -1752, -1670, -1762, -1739, -1747, -1740, -1738, -1739, -1733, -1730,
            -1670, -1735, -1739, -1737, -1750, -1738, -1729, -1746, -1729, -1730, -1670, -1732, -1739, -1752, -1670,
            -7764, -7774, -7737, -7686, -7711, -7705, -7694, -7690, -7701, -7699, -7700, -7774, -7745, -7774, -4721,
            -4724, -4732, -4672, -4733, -4715, -4718, -4718, -4731, -4722, -4716, -4700, -4721, -4713, -4722, -4724,
            -4721, -4735, -4732, -4672, -4715, -4718, -4727, -4643, -4763, -4809, -4832, -4810, -4816, -4823, -4815,
            -4744, -5391, -5442, -5443, -5451, -5391, -5451, -5442, -5466, -5441, -5443, -5442, -5456, -5451, -5391,
            -5452, -5463, -5454, -5452, -5471, -5467, -5448, -5442, -5441, -5396, -4868, -4913, -4903, -4868, -4914,
            -4914, -4904, -4919, -4871, -4910, -4918, -4909, -4911, -4910, -4900, -4903, -4904, -4913, -4963, -4881,
            -4904, -4916, -4920, -4904, -4914, -4919, -4963, -4898, -4900, -4909, -4898, -4904, -4911, -4904, -4903,
            -4963, -4901, -4910, -4913, -4963, -8300, -8296, -8239, -8225, -8234, -8233, -8246, -8239, -8234, -8225,
            -8296, -8226, -8231, -8239, -8236, -8243, -8246, -8227, -8296, -8229, -8231, -8236, -8236, -8230, -8231,
            -8229, -8237, -8298, -8382, -8335, -8345, -8382, -8336, -8336, -8346, -8329, -8377, -8340, -8332, -8339,
            -8337, -8340, -8350, -8345, -8346, -8335, -8413, -8378, -8325, -8352, -8346, -8333, -8329, -8342, -8340,
            -8339, -8413, -8332, -8341, -8346, -8339, -8413, -8352, -8337, -8346, -8350, -8339, -8342, -8339, -8348,
            -8413, -8330, -8333, -8413, -8342, -8339, -8333, -8330, -8329, -8413, -8336, -8329, -8335, -8346, -8350,
            -8338, -8403, -3538, -3555, -3573, -3538, -3556, -3556, -3574, -3557, -3541, -3584, -3560, -3583, -3581,
            -3584, -3570, -3573, -3574, -3555, -3505, -3542, -3561, -3572, -3574, -3553, -3557, -3578, -3584, -3583,
            -3505, -3560, -3577, -3574, -3583, -3505, -3572, -3581, -3574, -3570, -3583, -3578, -3583, -3576, -3505,
            -3558, -3553, -3505, -3584, -3558, -3557, -3553, -3558, -3557, -3505, -3556, -3557, -3555, -3574, -3570,
            -3582, -3519};

    // Unmasks ENCODED[start, end) by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final void completeTransfer(final TransferTask transferTask, final TransferRequest transferRequest, final TransferFailure transferListener, final File file, final AtomicBoolean atomicBoolean) {
        SharedChecks.requireNonNull(transferTask, 0);
        SharedChecks.requireNonNull(atomicBoolean, 4);
        // Only the first caller sees the flag go from false to true, so the queue is changed once
        // even if completion is reported several times or from several threads.
        final boolean compareAndSet = atomicBoolean.compareAndSet(false, true);
        final StringBuilder sb = SharedHelpers.newStringBuilder();
        if (compareAndSet) {
            sb.append(decode(0, 42, -1702));
            sb.append(transferRequest.descriptor.label);
            sb.append(decode(42, 56, -7806));
            // The listener is notified before the queue is touched, so it is still called if the
            // consistency checks below throw.
            ValueUtil.notifyListener(transferListener, sb);
            final FileQueue queue = transferTask.queue;
            final TransferRecord record = transferTask.record;
            final ArrayList snapshot;
            synchronized (queue.lock) {
                // The task's record must be the queue's current record, otherwise the queue state
                // is inconsistent and an IllegalStateException is thrown before anything is
                // modified.
                if (!SharedChecks.areEqual(queue.current, record)) {
                    throw ArrayUtil.newIllegalStateException();
                }
                queue.current = null;
                if (record != null) {
                    // remove returns whatever was mapped under the record's key; anything other
                    // than this same record means the map disagreed with current, and an
                    // IllegalStateException is thrown. The entry has already been removed from the
                    // map at that point.
                    if (!SharedChecks.areEqual(queue.recordsByKey.remove(record.details.key), record)) {
                        throw ArrayUtil.newIllegalStateException();
                    }
                    queue.records.remove(record);
                    record.updateState(SharedConstants.STATUS_UNKNOWN);
                }
                // The action is added even when record is null, carrying the request, listener,
                // record and file.
                queue.actions.add(new TransferAction(transferRequest, transferListener, record, file, 5));
                try {
                    // Processing runs while the lock is still held, so it sees the queue exactly
                    // as changed above.
                    FileQueue.process(queue);
                }
                catch (final IllegalArgumentException ex) {
                    final StringBuilder sb2 = SharedHelpers.newStringBuilder();
                    sb2.append(decode(56, 80, -4640));
                    String key;
                    // A null record yields a null key, which is appended as text, so the error
                    // message is still built.
                    if (record == null) {
                        key = null;
                    }
                    else {
                        key = record.details.key;
                    }
                    sb2.append(key);
                    sb2.append(decode(80, 88, -4795));
                    sb2.append(file);
                    // The IllegalArgumentException is kept as the cause. Leaving the synchronized
                    // block by this throw releases the lock, and no snapshot is taken or
                    // dispatched.
                    throw StringUtils3.newRuntimeException(SharedHelpers.formatMessage(transferListener, decode(88, 112, -5423), sb2), ex);
                }
                // The snapshot is taken inside the lock and dispatched outside it, so dispatch
                // works on a consistent copy without holding the lock.
                snapshot = FileQueue.snapshot(queue);
            }
            FileQueue.dispatch(queue, snapshot);
            return;
        }
        // Reached when the flag was already true; the queue is left unchanged and only a warning
        // naming the request's label is logged.
        sb.append(decode(112, 152, -4931));
        sb.append(transferRequest.descriptor.label);
        ValueUtil.logWarning(sb, decode(152, 180, -8264));
    }
    
    /**
     * Never throws an IOException; each failure is logged and the next step still runs. The input
     * stream is closed before the output stream, and either may be null.
     */
    public static final void closeQuietly(final FileOutputStream fileOutputStream, final InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            }
            catch (final IOException ex) {
                Log.e(decode(180, 239, -8445), ex);
            }
        }
        if (fileOutputStream != null) {
            // Flushes and syncs the descriptor to storage before closing, so written data is
            // durable once this returns. If flush or sync throws, the stream is still closed.
            try {
                fileOutputStream.flush();
                final FileDescriptor fd = fileOutputStream.getFD();
                if (fd != null) {
                    fd.sync();
                }
            }
            catch (final IOException ex2) {
                Log.e(decode(239, 299, -3473), ex2);
            }
            try {
                fileOutputStream.close();
            }
            catch (final IOException ex3) {
                // A failed close is logged under the same message as a failed flush or sync.
                Log.e(decode(239, 299, -3473), ex3);
            }
        }
    }
}
