// Stand-in for Profilo's trace logger (its native trace buffers): keeps each standard entry written to it in memory.
package com.facebook.profilo.logger;

import java.util.ArrayList;
import java.util.List;

public class MultiBufferLogger {
    /** The entries written, oldest first: flags, type, timestamp, thread id, two int arguments and a long one. */
    public final List<long[]> entries = new ArrayList<>();

    /** Writes one entry and returns its id (its position among the entries written). */
    public synchronized int writeStandardEntry(int flags, int type, long timestamp, int threadId, int arg1, int arg2, long arg3) {
        entries.add(new long[]{flags, type, timestamp, threadId, arg1, arg2, arg3});
        return entries.size() - 1;
    }
}
