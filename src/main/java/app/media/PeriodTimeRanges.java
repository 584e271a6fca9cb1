/*
 * Derives a three-element long array from a segmented manifest: the first segment's start in
 * milliseconds, the last segment's end in milliseconds, and a segment count. Only representation 0
 * of the default adaptation set in the first and last periods is used. The default {-1, -1, -1} is
 * returned when the manifest is null, when either representation is not indexed, or when any
 * exception is thrown during the calculation.
 */
package app.media;

import android.util.Log;

import androidx.media3.common.C;

import com.facebook.android.exoplayer2.util.Util;

import java.util.List;
import java.util.UUID;

public abstract class PeriodTimeRanges {
    public static long[] getTimeRange(Manifest manifest) {
        long[] result = {-1, -1, -1};
        if (manifest != null) {
            try {
                List<Period> list = manifest.periods;
                int size = list.size();
                // An empty period list throws here and ends in the catch, which returns the
                // default array.
                Period firstPeriod = list.get(0);
                Period lastPeriod = list.get(size - 1);
                Representation firstRepresentation = (Representation) ((AdaptationSet) firstPeriod.adaptationSets.get(firstPeriod.getDefaultAdaptationIndex())).representations.get(0);
                Representation lastRepresentation = (Representation) ((AdaptationSet) lastPeriod.adaptationSets.get(lastPeriod.getDefaultAdaptationIndex())).representations.get(0);
                if ((firstRepresentation instanceof IndexedRepresentation) && (lastRepresentation instanceof IndexedRepresentation)) {
                    long durationUs;
                    IndexedRepresentation firstIndexRepresentation = (IndexedRepresentation) firstRepresentation;
                    IndexedRepresentation lastIndexRepresentation = (IndexedRepresentation) lastRepresentation;
                    MediaSegmentIndex firstSegmentIndex = firstIndexRepresentation.segmentIndex;
                    int firstSegmentNum = (int) firstSegmentIndex.startNumber;
                    // For the last list index, the period duration is the manifest duration minus
                    // that period's start, unless the manifest duration equals the sentinel
                    // Long.MIN_VALUE + 1, which is kept unchanged.
                    if (size - 1 == SharedHelpers.lastIndex(list)) {
                        long periodDurationUs = manifest.durationUs;
                        if (periodDurationUs != -9223372036854775807L) {
                            periodDurationUs -= list.get(size - 1).startUs;
                        }
                        durationUs = periodDurationUs;
                    } else {
                        durationUs = list.get(size).startUs - list.get(size - 1).startUs;
                    }
                    UUID main = C.UUID_NIL;
                    long durationMs = Util.A04(durationUs);
                    MediaSegmentIndex lastSegmentIndex = lastIndexRepresentation.segmentIndex;
                    int lastSegmentNum;
                    // Without a timeline and with a known duration, the count is a ceiling
                    // division. For example, durationUs 9,000,000 with duration 2 and timescale 1
                    // gives a segment length of 2,000,000 us, and (9,000,000 + 2,000,000 - 1) /
                    // 2,000,000 gives 5. A zero segment length throws ArithmeticException, which
                    // is caught below.
                    if (lastSegmentIndex instanceof TemplateSegmentIndex) {
                        if (lastSegmentIndex.segmentTimeline != null) {
                            lastSegmentNum = lastSegmentIndex.segmentCount;
                        } else if (durationMs != -9223372036854775807L) {
                            long scaledDuration = lastSegmentIndex.duration * 1000000L;
                            SegmentBase timescaleSegmentIndex = (SegmentBase) lastSegmentIndex;
                            long totalSegmentsDurationUs = durationUs + (scaledDuration / timescaleSegmentIndex.timescale);
                            long segmentDurationUs = (scaledDuration / timescaleSegmentIndex.timescale);
                            lastSegmentNum = (int) ((totalSegmentsDurationUs - 1) / segmentDurationUs);
                        } else {
                            lastSegmentNum = -1;
                        }
                    } else {
                        // Any index that is not a TemplateSegmentIndex is cast to ListSegmentIndex
                        // and counted by its list size; another type throws ClassCastException and
                        // ends in the catch.
                        lastSegmentNum = ((ListSegmentIndex) lastSegmentIndex).segmentList.size();
                    }

                    // The last segment number is the first index's start number plus the count
                    // minus one, so segmentCount equals that count. For example, start 1 and count
                    // 5 give number 5 and count 5, while a count of -1 gives a segmentCount of -1.
                    int lastSegmentNumber = (lastSegmentNum + firstSegmentNum) - 1;
                    int segmentCount = lastSegmentNumber - firstSegmentNum + 1;
                    long startTimeUs = firstSegmentIndex.getSegmentTimeUs(firstSegmentNum);
                    long endTimeUs = lastSegmentIndex.getSegmentTimeUs(lastSegmentNumber);
                    long segmentDurationUs;
                    // The last segment's length comes from its timeline entry when one is present.
                    // When it is the final entry of a list index, it is the remaining period time;
                    // otherwise it is the nominal duration divided by the timescale.
                    if (lastSegmentIndex.segmentTimeline != null) {
                        segmentDurationUs = (lastSegmentIndex.getSegment((int) (lastSegmentNumber - lastSegmentIndex.startNumber)).duration * 1000000L) / ((SegmentBase) lastSegmentIndex).timescale;
                    } else {
                        int count = lastSegmentIndex instanceof TemplateSegmentIndex ? -1 : ((ListSegmentIndex) lastSegmentIndex).segmentList.size();
                        if (count != -1 && lastSegmentNumber == (lastSegmentIndex.startNumber + count) - 1) {
                            segmentDurationUs = durationUs - lastSegmentIndex.getSegmentTimeUs(lastSegmentNumber);
                        } else {
                            long scaledDuration = lastSegmentIndex.duration * 1000000L;
                            SegmentBase timescaleSegmentIndex = (SegmentBase) lastSegmentIndex;
                            segmentDurationUs = (scaledDuration / timescaleSegmentIndex.timescale);
                        }
                    }
                    long lastSegmentDurationUs = endTimeUs + segmentDurationUs;
                    // Times are divided by 1000 with truncation, e.g. 2,500,999 us becomes 2500
                    // ms.
                    return new long[]{startTimeUs / 1000, lastSegmentDurationUs / 1000, segmentCount};
                }
            } catch (Exception exception) {
                Log.w(decodeString(0, 19, -1626), decodeString(19, 60, -4869), exception);
            }
        }
        return result;
    }

    // Decodes a slice of the masked table below with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-1566, -1593, -1579, -1586, -1557, -1593, -1592, -1585, -1600, -1597, -1579, -1582, -1554, -1597, -1590, -1578, -1597, -1580, -1644, -4936, -4972, -4978, -4969, -4961, -4901, -4971, -4972, -4977, -4901, -4964, -4962, -4977, -4901, -4984, -4962, -4964, -4970, -4962, -4971, -4977, -4901, -4983, -4966, -4971, -4964, -4962, -4901, -4963, -4983, -4972, -4970, -4901, -4970, -4966, -4971, -4974, -4963, -4962, -4984, -4977};
}
