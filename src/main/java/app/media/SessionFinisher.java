/*
 * Runs when one player in a group finishes. It logs the player's name and decrements a shared
 * counter. The call that brings the counter to zero also resets the backup status listener,
 * schedules its reset task, posts a timed runnable for a pending request and dispatches a
 * FrameProcessor to every task. Because the AtomicInteger is shared by all finishers, only that
 * last call does the cleanup.
 */
package app.media;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionFinisher {

    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {-7254, -7267, -7269, -7273, -7286, -7268, -7279, -7274, -7265, -7252, -7280, -7286,
            -7267, -7271, -7268, -7237, -7273, -7274, -7284, -7286, -7273, -7276, -7276, -7267, -7286, -1505, -1479,
            -1494, -1496, -1504, -1429, -2061, -2117, -2126, -2144, -2061, -2121, -2126, -2137, -2126};
    public final Listener2 reporter;
    public final MediaPlayer listener;
    public final BackupManager session;
    public final AtomicInteger pendingCount;

    public SessionFinisher(MediaPlayer listener, Listener2 reporter, BackupManager session, AtomicInteger pendingCount) {
        this.session = session;
        this.listener = listener;
        this.pendingCount = pendingCount;
        this.reporter = reporter;
    }

    public void finish() {
        MediaLogger.log(SessionFinisher.decode(0, 25, -7176), StringBuilders.appendAndBuild(SessionFinisher.decode(31, 40, -2093), StringBuilders.newBuilder().append(SessionFinisher.decode(25, 31, -1461)).append(this.listener.getName())));
        // decrementAndGet is atomic, so with a count of 3 only the third finish sees 0. Extra
        // calls past zero go negative and never repeat the reset.
        if(this.pendingCount.decrementAndGet() == 0) {
            BackupManager session = this.session;
            StatusListener statusListener = session.backupWriter;
            statusListener.firstCounter = 0;
            statusListener.thirdCounter = 0;
            statusListener.secondCounter = 0;
            statusListener.firstTotal = 0L;
            statusListener.secondTotal = 0L;
            statusListener.thirdTotal = 0L;
            statusListener.fourthTotal = 0L;
            // Counters and totals are zeroed first, then resetPending is set, and the reset task
            // is posted on the listener's handler to run after 4000 ms.
            statusListener.resetPending = true;
            statusListener.handler.postDelayed(statusListener.resetTask, 4000L);
            Clock2 clock = session.pendingRequest;
            if(clock != null) {
                // The time is read on the calling thread before posting, so the runnable receives
                // the finish time rather than the time it runs.
                long currentTimeMillis = clock.now();
                session.mainHandler.post(new TimedRunnable(session, clock, 2, currentTimeMillis));
            }

            Map tasks = session.tasks;
            Iterator iterator = CollectionFactory.valueIterator(tasks);
            // The first loop only advances an iterator to the end. A new iterator then walks the
            // task values again and dispatches a new FrameProcessor to each one.
            while(true) {
                boolean hasNext = iterator.hasNext();
                if(!hasNext) {
                    iterator = CollectionFactory.valueIterator(tasks);
                    while(iterator.hasNext()) {
                        ((MediaPlayer)iterator.next()).dispatch(new FrameProcessor(session));
                    }
                    return;
                }
                iterator.next();
            }
        }
    }
}
