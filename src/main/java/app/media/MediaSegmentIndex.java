/*
 * Maps segment sequence numbers to start times and timeline entries for media segments described
 * either by an explicit timeline list or by a fixed duration. getSegmentTimeUs subtracts
 * startNumber, then either looks the entry up through getSegment or multiplies by duration, and
 * scales the result using the timescale. getSegment reads the list directly when it holds one
 * entry per segment. Otherwise it binary-searches entries that each cover count consecutive
 * numbers.
 */
package app.media;

import android.util.Log;

import com.facebook.android.exoplayer2.util.Util;

import java.util.List;

public abstract class MediaSegmentIndex extends SegmentBase {
    private static short[] ENCODED = {-6377, -6367, -6365, -6359, -6367, -6358, -6352, -6384, -6367, -6359, -6348, -6360, -6363, -6352, -6367, -7051, -7054, -7048, -7047, -7068, -7108, -7061, -7043, -7057, -7108, -7060, -7043, -7057, -7064, -7108, -7042, -7053, -7063, -7054, -7048, -7057, -7108, -7053, -7046, -7108, -7064, -7052, -7047, -7108, -7056, -7051, -7057, -7064, -7120, -7108, -7057, -7053, -7108, -7041, -7056, -7043, -7055, -7060, -7051, -7054, -7045, -7108, -7064, -7053, -7108, -7046, -7051, -7054, -7043, -7056, -7108, -7047, -7056, -7047, -7055, -7047, -7054, -7064, -4379, -4397, -4399, -4389, -4397, -4392, -4414, -4458, -4353, -4392, -4398, -4397, -4402, -4458, -4391, -4413, -4414, -4458, -4391, -4400, -4458, -4379, -4397, -4399, -4389, -4397, -4392, -4414, -4458, -4382, -4385, -4389, -4397, -4390, -4385, -4392, -4397, -4458, -4396, -4391, -4413, -4392, -4398, -4411, -2127, -2169, -2173, -2160, -2175, -2166, -2110, -2140, -2173, -2165, -2162, -2087, -2110, -2133, -2164, -2170, -2169, -2150, -2088, -2110, -2105, -2170, -2098, -2110, -2127, -2154, -2173, -2160, -2154, -2110, -2160, -2169, -2162, -2173, -2154, -2165, -2156, -2169, -2110, -2165, -2164, -2170, -2169, -2150, -2088, -2110, -2105, -2170, -2098, -2110, -2137, -2164, -2170, -2110, -2160, -2169, -2162, -2173, -2154, -2165, -2156, -2169, -2110, -2165, -2164, -2170, -2169, -2150, -2088, -2110, -2105, -2170, -2098, -2110, -2127, -2169, -2171, -2161, -2169, -2164, -2154, -2110, -2122, -2165, -2161, -2169, -2162, -2165, -2164, -2169, -2110, -2127, -2165, -2152, -2169, -2088, -2110, -2105, -2170};

    /**
     * Sequence number of the first segment; callers pass absolute numbers and this is subtracted
     * to get a zero-based index.
     */
    public final long startNumber;
    public final List segmentTimeline;
    /**
     * Compared with the timeline's size in getSegment to choose between direct indexing and the
     * range search.
     */
    public final int segmentCount;
    public final long availabilityTimeOffset;
    public final long duration;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public MediaSegmentIndex(LabeledRange labeledRange, List list, int count, long timescale, long presentationTimeOffset, long startNumber, long duration, long availabilityTimeOffset) {
        super(labeledRange, timescale, presentationTimeOffset);
        this.startNumber = startNumber;
        this.duration = duration;
        this.segmentTimeline = list;
        this.segmentCount = count;
        this.availabilityTimeOffset = availabilityTimeOffset;
    }

    /**
     * Without a timeline the time is index times duration: startNumber 1, duration 2000 and
     * sequence 4 give 3 * 2000 = 6000 timescale units. With a timeline, the index is narrowed to
     * int and the entry's startTime minus the presentation offset is used instead. Either value
     * then goes to Util.A06 together with 1000000 and the timescale.
     */
    public final long getSegmentTimeUs(long sequenceNumber) {
        List list = this.segmentTimeline;
        long time = sequenceNumber - this.startNumber;
        if (list != null) {
            time = getSegment((int) time).startTime - super.presentationTimeOffset;
        } else {
            time *= this.duration;
        }
        return Util.A06(time, 1000000L, super.timescale);
    }

    public SegmentEntry getSegment(int index) {
        int count = this.segmentCount;
        List list = this.segmentTimeline;
        String tag = decode(0, 15, -6332);
        // One entry per segment: the index is used as is, and an index past the end is clamped to
        // the last entry with a warning; no lower clamp is applied.
        if (count == list.size()) {
            if (index >= count) {
                index = count - 1;
                Log.w(tag, decode(15, 78, -7140));
            }
            return (SegmentEntry) list.get(index);
        }
        int high = ColorValues.sizeMinus(list, 1);
        // Turns the zero-based index into an absolute number: if the first entry's firstNumber is
        // 10 and index is 3, then target is 13.
        int target = index + ((SegmentEntry) list.get(0)).firstNumber;
        int low = 0;
        String message = decode(78, 122, -4426);
        // Binary search for the entry whose number range contains the target number.
        while (low <= high) {
            int mid = (low + high) / 2;
            SegmentEntry segmentEntry = (SegmentEntry) list.get(mid);
            int entryStart = segmentEntry.firstNumber;
            int entryEnd = segmentEntry.count + entryStart;
            // The entry covers firstNumber up to, but not including, firstNumber + count; an entry
            // ending at or before the target lies wholly to its left.
            if (entryEnd <= target) {
                low = mid + 1;
                continue;
            }
            // An entry starting after the target moves the search left, except at mid 0, where the
            // first entry is accepted without checking its start.
            if (entryEnd > target && mid != 0 && entryStart > target) {
                high = mid - 1;
                continue;
            }
            if (entryEnd <= target || mid != 0 && entryStart > target) {
                throw ExceptionFactory2.newException(message);
            }
            // Example: an entry with firstNumber 10, count 5, startTime 1000, duration 200 and
            // lastIndex 20, with target 13, gives offset 3, start 1000 + 600 = 1600 and index 20 -
            // 4 + 3 = 19. The result is a new entry built from 1, firstNumber 10, 19, 1600, 200
            // and the flag.
            long startTime = segmentEntry.startTime;
            long entryDuration = segmentEntry.duration;
            int firstNumber = segmentEntry.firstNumber;
            int offset = target - firstNumber;
            boolean flag = segmentEntry.flag;
            int segmentIndex = segmentEntry.lastIndex - (segmentEntry.count - 1) + offset;
            return new SegmentEntry(1, firstNumber, segmentIndex, startTime + entryDuration * offset, entryDuration, flag);
        }
        // The search found no covering entry: this logs the target, the first and last entries'
        // firstNumber (-1 when the list is empty) and the list size, then throws.
        Object[] args = ExceptionFactory2.newArgsArray();
        CollectionFactory.setIntAt(args, target, 0);
        CollectionFactory.setIntAt(args, list.size() > 0 ? ((SegmentEntry) list.get(0)).firstNumber : -1, 1);
        CollectionFactory.setIntAt(args, list.size() > 0 ? ((SegmentEntry) list.get(ColorValues.sizeMinus(list, 1))).firstNumber : -1, 2);
        ArrayFill.putCount(args, list.size());
        ArrayUtil.logFormatted(decode(122, 221, -2078), tag, args);
        throw ExceptionFactory2.newException(message);
    }
}
