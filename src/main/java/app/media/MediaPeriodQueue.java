/*
 * Maintains the queue of MediaPeriodHolder entries as a linked list, with playing at the front,
 * loading at the tail and reading between them, and derives the MediaPeriodInfo for periods of a
 * Timeline. The static helpers compute the info for the period after a holder, refresh an existing
 * info, or build content info for a period index. They pass the shared period and window objects
 * into Timeline calls and read them right afterwards. Window sequence numbers link periods of one
 * window: resolvePeriodId reuses a number from the remembered front period or a queued holder
 * before taking a fresh one. updateQueuedPeriods and clear cut the queue down through removeAfter.
 */
package app.media;

import android.util.Pair;

import com.facebook.android.exoplayer2.Timeline;

public final class MediaPeriodQueue {
    private static short[] ENCODED = {-8977, -8986, -8972, -9006, -8983, -8969, -8981, -8986, -8962, -8990, -8989, -9018, -8989, -8972, -5924, -5931, -5945, -5919, -5926, -5948, -5928, -5931, -5939, -5935, -5936, -5899, -5936, -5945};
    /**
     * Number of holders in the queue; advancePlayingPeriod and removeAfter decrement it per
     * released holder, and clear sets it to 0.
     */
    public int length;
    public int repeatMode;
    /**
     * Next unused window sequence number; each use reads it and then increments it.
     */
    public long nextWindowSequenceNumber;
    /**
     * Snapshot taken by clear from the old front holder, so resolvePeriodId can keep that holder's
     * number when the same uid is still in the same window.
     */
    public long oldFrontPeriodWindowSequenceNumber;
    /**
     * Tail of the queue; removeAfter sets it to the holder it cuts after.
     */
    public MediaPeriodHolder loading;
    public MediaPeriodHolder playing;
    public MediaPeriodHolder reading;
    public Timeline timeline;
    public Object oldFrontPeriodUid;
    public boolean shuffleModeEnabled;
    /**
     * period and window are reused by every Timeline call in this class, so their fields must be
     * read before the next call replaces them.
     */
    public final TimestampIndex period = new TimestampIndex();
    public final Window2 window = new Window2();

    // Decodes the XOR-masked slice [start, end) of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null when no following info exists: there is no next period, A07 yields no pair, the
     * current period is an ad, or its end is Long.MIN_VALUE.
     */
    public static MediaPeriodInfo getFollowingPeriodInfo(MediaPeriodHolder holder, MediaPeriodQueue queue, long positionUs) {
        MediaPeriodInfo info = holder.info;
        if (info.isLastInPeriod) {
            Timeline timeline = queue.timeline;
            int periodIndex = info.id.periodIndex;
            TimestampIndex period = queue.period;
            Window2 window = queue.window;
            // -1 means the timeline has no period after this one under the current repeat mode and
            // shuffle setting.
            int nextPeriodIndex = timeline.A03(period, window, periodIndex, queue.repeatMode, queue.shuffleModeEnabled);
            if (nextPeriodIndex != -1) {
                int windowIndex = queue.timeline.A08(period, nextPeriodIndex, true).windowIndex;
                Object uid = period.uid;
                long sequenceNumber = info.id.windowSequenceNumber;
                int firstPeriodIndex = queue.timeline.A09(window, windowIndex, 0L).firstPeriodIndex;
                long startPositionUs = 0L;
                // The next period starts a new window: resolve its default start position.
                if (firstPeriodIndex == nextPeriodIndex) {
                    // Projection of how far playback is from the end of this period; for example,
                    // offset 1_000_000 + duration 5_000_000 - position 5_500_000 gives 500_000,
                    // and a negative result is clamped to 0 before being passed on.
                    long projectionUs = holder.rendererPositionOffsetUs + info.durationUs - positionUs;
                    Pair pair = queue.timeline.A07(period, window, windowIndex, -9223372036854775807L, Math.max(0L, projectionUs));
                    if (pair == null) {
                        return null;
                    }
                    nextPeriodIndex = IteratorHelper.firstAsInt(pair);
                    startPositionUs = CollectionFactory.toLong(pair.second);
                    MediaPeriodHolder next = holder.next;
                    // The period is the first of a new window, so the number is reused from
                    // holder.next when it already holds this uid; otherwise a fresh number is
                    // taken. When the next period stays in the same window, it starts at 0 and
                    // keeps this holder's number.
                    if (next != null && next.uid.equals(uid)) {
                        sequenceNumber = holder.next.info.id.windowSequenceNumber;
                    } else {
                        sequenceNumber = queue.nextWindowSequenceNumber;
                        queue.nextWindowSequenceNumber = 1L + sequenceNumber;
                    }
                }
                MediaPeriodId id = queue.createPeriodId(nextPeriodIndex, startPositionUs, sequenceNumber);
                Timeline timeline1 = queue.timeline;
                int idPeriodIndex = id.periodIndex;
                timeline1.A08(period, idPeriodIndex, false);
                return getContentPeriodInfo(queue, idPeriodIndex, startPositionUs, id.windowSequenceNumber);
            }
        } else {
            MediaPeriodId id = info.id;
            Timeline timeline = queue.timeline;
            int periodIndex = id.periodIndex;
            TimestampIndex period = queue.period;
            timeline.A08(period, periodIndex, false);
            // Only content periods with a finite end continue. The ad group times are scanned from
            // last to first, and any set time at or before the end throws; for example, with end
            // 10_000_000 and times {0, 30_000_000}, 30_000_000 is skipped and 0 throws.
            if (id.adGroupIndex == -1) {
                long endPositionUs = info.endPositionUs;
                if (endPositionUs != Long.MIN_VALUE) {
                    long[] adGroupTimes = period.adPlaybackState.adGroupTimesUs;
                    int index = adGroupTimes.length;
                    while (--index >= 0) {
                        long time = adGroupTimes[index];
                        if (time != Long.MIN_VALUE && time <= endPositionUs) {
                            throw SharedHelpers.operationError(decode(0, 14, -9081));
                        }
                    }
                    return getContentPeriodInfo(queue, id.periodIndex, endPositionUs, id.windowSequenceNumber);
                }
            }
        }
        return null;
    }

    /**
     * Keeps the start, end and content positions and recomputes only isFinal and the duration.
     */
    public static MediaPeriodInfo getUpdatedPeriodInfo(MediaPeriodInfo info, MediaPeriodQueue queue, MediaPeriodId id) {
        long startPositionUs = info.startPositionUs;
        long endPositionUs = info.endPositionUs;
        Timeline timeline = queue.timeline;
        int periodIndex = id.periodIndex;
        TimestampIndex period = queue.period;
        timeline.A08(period, periodIndex, false);
        boolean isFinal = queue.isLastInTimeline(id);
        queue.timeline.A08(period, periodIndex, false);
        // For an ad id the duration is the constant below; for a content id with no end
        // (Long.MIN_VALUE) it is the period duration; otherwise it is the end position.
        long durationUs = id.adGroupIndex != -1 ? -9223372036854775807L : endPositionUs == Long.MIN_VALUE ? period.durationUs : endPositionUs;
        long contentPositionUs = info.contentPositionUs;
        return new MediaPeriodInfo(id, startPositionUs, endPositionUs, contentPositionUs, durationUs, true, isFinal);
    }

    /**
     * Builds a content id (both ad indexes -1), ending at the ad group that
     * adGroupIndexForPosition reports for the start position, or open-ended when it reports -1.
     * For example, a group at 15_000_000 reported for start 0 gives an end and a duration of
     * 15_000_000.
     */
    public static MediaPeriodInfo getContentPeriodInfo(MediaPeriodQueue queue, int periodIndex, long startPositionUs, long windowSequenceNumber) {
        MediaPeriodId id = new MediaPeriodId(periodIndex, -1, windowSequenceNumber, -1);
        Timeline timeline = queue.timeline;
        int index = id.periodIndex;
        TimestampIndex period = queue.period;
        timeline.A08(period, index, false);
        int adGroupIndex = period.adGroupIndexForPosition(startPositionUs);
        long endPositionUs;
        if (adGroupIndex == -1) {
            endPositionUs = Long.MIN_VALUE;
        } else {
            endPositionUs = period.adPlaybackState.adGroupTimesUs[adGroupIndex];
        }
        queue.timeline.A08(period, index, false);
        boolean isFinal = queue.isLastInTimeline(id);
        long durationUs = endPositionUs == Long.MIN_VALUE ? period.durationUs : endPositionUs;
        return new MediaPeriodInfo(id, startPositionUs, endPositionUs, -9223372036854775807L, durationUs, true, isFinal);
    }

    /**
     * Throws if any set ad group time is at or before positionUs, so every id returned here is a
     * content id with both ad indexes -1.
     */
    private MediaPeriodId createPeriodId(int periodIndex, long positionUs, long windowSequenceNumber) {
        Timeline timeline = this.timeline;
        TimestampIndex period = this.period;
        timeline.A08(period, periodIndex, false);
        long[] adGroupTimes = period.adPlaybackState.adGroupTimesUs;
        int index = adGroupTimes.length;
        while (--index >= 0) {
            long time = adGroupTimes[index];
            if (time != Long.MIN_VALUE && time <= positionUs) {
                throw SharedHelpers.operationError(decode(14, 28, -5964));
            }
        }
        return new MediaPeriodId(periodIndex, -1, windowSequenceNumber, -1);
    }

    /**
     * Returns true when the queue is empty or left unchanged, and false only when the cut removed
     * the reading holder while a playing holder exists.
     */
    public static boolean updateQueuedPeriods(MediaPeriodQueue queue) {
        MediaPeriodHolder holder = queue.playing;
        if (holder == null) {
            holder = queue.loading;
        }
        if (holder != null) {
            while (true) {
                Timeline timeline = queue.timeline;
                int periodIndex = holder.info.id.periodIndex;
                // The expected next index is taken from the holder the outer loop starts on,
                // before the inner walk moves to the last holder in that period.
                int nextPeriodIndex = timeline.A03(queue.period, queue.window, periodIndex, queue.repeatMode, queue.shuffleModeEnabled);
                MediaPeriodHolder next;
                while (true) {
                    next = holder.next;
                    if (next == null || holder.info.isLastInPeriod) {
                        break;
                    }
                    holder = next;
                }
                // The first holder whose successor is missing or is not the expected next period
                // becomes the new tail, and its info is refreshed for the new timeline.
                if (nextPeriodIndex == -1 || next == null || next.info.id.periodIndex != nextPeriodIndex) {
                    boolean readingRemoved = queue.removeAfter(holder);
                    MediaPeriodInfo info = holder.info;
                    holder.info = getUpdatedPeriodInfo(info, queue, info.id);
                    return !readingRemoved || queue.playing == null;
                }
                holder = next;
            }
        }
        return true;
    }

    /**
     * True only when the period's window is not dynamic and the timeline has no following period
     * under the current repeat mode and shuffle setting.
     */
    private boolean isLastInTimeline(MediaPeriodId id) {
        Timeline timeline = this.timeline;
        int periodIndex = id.periodIndex;
        TimestampIndex period = this.period;
        int windowIndex = timeline.A08(period, periodIndex, false).windowIndex;
        Timeline timeline1 = this.timeline;
        Window2 window = this.window;
        if (!timeline1.A09(window, windowIndex, 0L).isDynamic) {
            int nextPeriodIndex = this.timeline.A03(period, window, periodIndex, this.repeatMode, this.shuffleModeEnabled);
            if (nextPeriodIndex == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * With a playing holder, releases it, advances both playing and reading when reading pointed
     * at it, and clears loading when the count drops to 0. With no playing holder, promotes
     * loading to both playing and reading. Returns the new playing holder.
     */
    public MediaPeriodHolder advancePlayingPeriod() {
        MediaPeriodHolder holder = this.playing;
        if (holder != null) {
            if (holder == this.reading) {
                this.reading = holder.next;
            }
            holder.release();
            MediaPeriodHolder next = this.playing = this.playing.next;
            if (--this.length == 0) {
                this.loading = null;
            }
            return next;
        }
        MediaPeriodHolder next = this.loading;
        this.playing = next;
        this.reading = next;
        return next;
    }

    public MediaPeriodId resolvePeriodId(int periodIndex, long positionUs) {
        Timeline timeline = this.timeline;
        TimestampIndex period = this.period;
        Object uid = timeline.A08(period, periodIndex, true).uid;
        int windowIndex = period.windowIndex;
        Object oldUid = this.oldFrontPeriodUid;
        int oldIndex;
        long sequenceNumber;
        // Case one: the remembered front uid still exists and maps to the same window, so its
        // sequence number carries over.
        if (oldUid != null && (oldIndex = this.timeline.A04(oldUid)) != -1 && this.timeline.A08(period, oldIndex, false).windowIndex == windowIndex) {
            sequenceNumber = this.oldFrontPeriodWindowSequenceNumber;
        } else {
            MediaPeriodHolder holder = this.playing;
            MediaPeriodInfo info;
            found: {
                // First look for a queued period with the same uid.
                if (holder != null || (holder = this.loading) != null) {
                    do {
                        if (holder.uid.equals(uid)) {
                            info = holder.info;
                            break found;
                        }
                        holder = holder.next;
                    } while (holder != null);
                }
                // Then for a queued period in the same window.
                MediaPeriodHolder other = this.playing;
                if (other != null || (other = this.loading) != null) {
                    do {
                        int index = this.timeline.A04(other.uid);
                        if (index != -1 && this.timeline.A08(period, index, false).windowIndex == windowIndex) {
                            info = other.info;
                            break found;
                        }
                        other = other.next;
                    } while (other != null);
                }
                // Nothing queued shares the uid or the window, so a fresh sequence number is
                // taken.
                sequenceNumber = this.nextWindowSequenceNumber;
                this.nextWindowSequenceNumber = 1L + sequenceNumber;
                return createPeriodId(periodIndex, positionUs, sequenceNumber);
            }
            sequenceNumber = info.id.windowSequenceNumber;
        }
        return createPeriodId(periodIndex, positionUs, sequenceNumber);
    }

    /**
     * When the queue is empty, passing true keeps the previously remembered uid rather than
     * clearing it.
     */
    public void clear(boolean keepFrontPeriodUid) {
        MediaPeriodHolder holder = this.playing;
        if (holder == null) {
            holder = this.loading;
        }
        if (holder != null) {
            // The front holder's number is always recorded, but its uid only when asked, which
            // controls whether resolvePeriodId can reuse that number.
            this.oldFrontPeriodUid = keepFrontPeriodUid ? holder.uid : null;
            this.oldFrontPeriodWindowSequenceNumber = holder.info.id.windowSequenceNumber;
            holder.release();
            removeAfter(holder);
        } else if (!keepFrontPeriodUid) {
            this.oldFrontPeriodUid = null;
        }
        this.playing = null;
        this.loading = null;
        this.reading = null;
        this.length = 0;
    }

    /**
     * Makes holder the new tail and releases every holder after it, decrementing length for each.
     * A null holder cannot be used, because current.next is dereferenced.
     */
    public boolean removeAfter(MediaPeriodHolder holder) {
        MediaPeriodHolder current = holder;
        boolean readingRemoved = false;
        Preconditions3.requireFalse(ValueUtil.isNull(holder));
        this.loading = holder;
        while (current.next != null) {
            current = current.next;
            // If reading was among the removed holders, it falls back to playing, and the method
            // reports true.
            if (current == this.reading) {
                this.reading = this.playing;
                readingRemoved = true;
            }
            current.release();
            this.length--;
        }
        this.loading.next = null;
        return readingRemoved;
    }
}
