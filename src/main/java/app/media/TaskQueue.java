/*
 * Holds requests in two RequestTracker queues and reports idle only when both are empty. enqueue
 * with z true puts the request in both queues. With z false it adds the request only to
 * secondaryQueue, and only if primaryQueue does not already hold it.
 */
package app.media;

public final class TaskQueue {

    public final void enqueue(final ViewHolder request, final boolean z) {
        // The z branch has no return, so after adding to primaryQueue, control falls through to
        // the secondaryQueue add below.
        if (z) {
            RequestTracker tracker = primaryQueue;
            final Object target = request.node;
            // Each add first checks request.node through ValueUtil.isValid; on failure the error
            // is reported and the call ends by throwing, so nothing further is added.
            if (ValueUtil.isValid(target)) {
                tracker.queue.add(request);
            } else {
                ErrorReporter.report(decodeString(0, 47, -1599));
                throw null;
            }
        } else if (primaryQueue.queue.contains(request)) {
            return;
        }
        RequestTracker tracker2 = secondaryQueue;
        final Object target2 = request.node;
        if (ValueUtil.isValid(target2)) {
            tracker2.queue.add(request);
        } else {
            ErrorReporter.report(decodeString(0, 47, -1599));
            throw null;
        }
    }

    public final boolean isIdle() {
        if (!secondaryQueue.queue.isEmpty() || !primaryQueue.queue.isEmpty()) {
            return false;
        }
        return true;
    }

    private static short[] encoded = {-1659, -1628, -1615, -1611, -1623, -1646, -1618, -1613, -1611, -1628, -1627, -1646, -1628, -1611, -1553, -1632, -1627, -1627, -1567, -1630, -1632, -1619, -1619, -1628, -1627, -1567, -1618, -1617, -1567, -1632, -1617, -1567, -1612, -1617, -1632, -1611, -1611, -1632, -1630, -1623, -1628, -1627, -1567, -1617, -1618, -1627, -1628};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }

    public final RequestTracker primaryQueue = new RequestTracker();
    public final RequestTracker secondaryQueue = new RequestTracker();
}
