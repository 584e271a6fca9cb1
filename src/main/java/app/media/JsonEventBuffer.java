/*
 * Collects events as JSON objects and turns them into summaries. log builds one object per
 * EventRecord, holding the record's fields, a timestamp, a state value and -1 under a fixed key.
 * When batching is true, log appends the object to mainEvents; otherwise the object becomes
 * mainSummary directly. flush turns each non-empty array of the four into a summary through
 * ArrayFiller.wrapArray, with -1 under the same key, and sets null for empty ones. It then calls
 * reset, which swaps in fresh arrays. The arrays, the summaries and the active and batching flags
 * are read and written while holding the instance lock.
 */
package app.media;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonEventBuffer {
    /**
     * flush decodes slice 0-11, which is the key that gets -1. log decodes slices 11-105, which
     * are the record field keys and the two possible state values.
     */
    private static short[] encoded = {-3853, -3848, -3854, -3895, -3870, -3841, -3845, -3853, -3895, -3845, -3867, -9260, -9256, -9261, -9262, -9260, -9768, -9786, -9781, -9765, -9785, -1293, -1282, -1294, -1284, -1293, -1297, -7823, -7835, -7818, -7814, -7822, -7864, -7835, -7818, -7837, -7822, -4776, -4754, -4777, -4797, -4784, -4772, -4780, -4754, -4776, -4769, -4795, -4780, -4797, -4793, -4784, -4771, -5578, -5571, -5600, -5594, -5579, -5600, -5583, -8149, -8148, -8135, -8150, -8148, -8185, -8148, -8143, -8139, -8131, -8185, -8139, -8149, -6526, -6519, -6525, -6472, -6509, -6514, -6518, -6526, -6472, -6518, -6508, -1793, -1795, -1808, -1808, -1853, -1809, -1816, -1795, -1797, -1799, -7288, -7286, -7289, -7289, -4921, -4900, -4901, -4910, -4900, -4901, -4910};
    /**
     * Created by IteratorHelper.newFlag; reset sets it to false.
     */
    public final AtomicBoolean pending;
    public final WallClock clock;
    public JSONArray auxEvents;
    public JSONArray mainEvents;
    public JSONArray extraEvents;
    public JSONArray otherEvents;
    public JSONObject extraSummary;
    public JSONObject mainSummary;
    public JSONObject otherSummary;
    public JSONObject auxSummary;
    /**
     * active chooses which decoded state value log writes. batching chooses between appending to
     * mainEvents and replacing mainSummary.
     */
    public boolean active;
    public boolean batching;

    // Decodes the XOR-masked slice [i, i2) of the table with key i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public JsonEventBuffer() {
        this(StringBuilderUtil.defaultWallClock());
    }

    public JsonEventBuffer(WallClock wallClock) {
        // The clock is passed to SharedChecks.checkNotNull before any field is assigned.
        SharedChecks.checkNotNull(wallClock, 1);
        this.pending = IteratorHelper.newFlag();
        this.clock = wallClock;
        this.mainEvents = ExceptionsHelperFactory.newArray();
        this.auxEvents = ExceptionsHelperFactory.newArray();
        this.extraEvents = ExceptionsHelperFactory.newArray();
        this.otherEvents = ExceptionsHelperFactory.newArray();
    }

    /**
     * The arrays are replaced with new ones rather than emptied. Summaries built from the old
     * arrays are left as they are. flush calls this while it holds the lock.
     */
    public void reset() {
        this.mainEvents = ExceptionsHelperFactory.newArray();
        this.auxEvents = ExceptionsHelperFactory.newArray();
        this.extraEvents = ExceptionsHelperFactory.newArray();
        this.otherEvents = ExceptionsHelperFactory.newArray();
        this.pending.set(false);
    }

    public synchronized void flush() {
        try {
            JSONArray mainArray = this.mainEvents;
            // An empty main array gives a null mainSummary. The other three arrays use the same
            // test, written as length() > 0.
            if (mainArray.length() <= 0) {
                mainArray = null;
            }
            String key = decode(0, 11, -3946);
            if (mainArray != null) {
                JSONObject summary = ArrayFiller.wrapArray(mainArray);
                // The cast to long makes put(String, long) store -1. For example, with three main
                // events and no aux events, mainSummary holds -1 under the key and auxSummary is
                // null.
                summary.put(key, (long) -1);
                this.mainSummary = summary;
            } else {
                this.mainSummary = null;
            }
            JSONArray auxArray = this.auxEvents;
            if (auxArray.length() > 0) {
                JSONObject summary = ArrayFiller.wrapArray(auxArray);
                summary.put(key, (long) -1);
                this.auxSummary = summary;
            } else {
                this.auxSummary = null;
            }
            JSONArray extraArray = this.extraEvents;
            if (extraArray.length() > 0) {
                JSONObject summary = ArrayFiller.wrapArray(extraArray);
                summary.put(key, (long) -1);
                this.extraSummary = summary;
            } else {
                this.extraSummary = null;
            }
            JSONArray otherArray = this.otherEvents;
            if (otherArray.length() > 0) {
                JSONObject summary = ArrayFiller.wrapArray(otherArray);
                summary.put(key, (long) -1);
                this.otherSummary = summary;
            } else {
                this.otherSummary = null;
            }
            // This runs only after all four summaries are built, so the next log call starts
            // writing into fresh arrays.
            reset();
        } catch (Throwable thrown) {
            // Any Throwable, including a checked JSONException, leaves the method unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public void log(EventRecord record) {
        try {
            // One time reading serves two uses: the new object's own timestamp field, and the
            // stamp written into the existing batch.
            long currentTimeMillis = System.currentTimeMillis();
            JSONObject newObject = ArgLongWriter.newObject();
            String secondLabel = VideoCodecLabels.getSecondLabel(record.kind);
            newObject.put(decode(11, 16, -9289), secondLabel);
            newObject.put(decode(16, 21, -9809), record.name);
            newObject.put(decode(21, 27, -1381), record.source);
            newObject.put(decode(27, 37, -7913), record.message);
            newObject.put(decode(37, 53, -4815), record.category);
            newObject.put(decode(53, 60, -5548), record.value);
            newObject.put(decode(60, 73, -8104), currentTimeMillis);
            String key = decode(73, 84, -6425);
            // The new object holds -1 under this key. In batching mode, a later call writes that
            // later call's time under the same key into the object that wrapArray returns for
            // mainEvents, before appending its own event.
            newObject.put(key, (long) -1);
            String stateKey = decode(84, 94, -1892);
            boolean isActive;
            // The flags are read under the lock, and mainEvents and mainSummary are written
            // under it too.
            synchronized (this) {
                isActive = this.active;
            }
            // active set to true picks slice 94-98; otherwise slice 98-105 is used.
            newObject.put(stateKey, isActive ? decode(94, 98, -7189) : decode(98, 105, -4939));
            boolean isBatching;
            synchronized (this) {
                isBatching = this.batching;
            }
            synchronized (this) {
                // With batching false, mainEvents is not touched. For example, two calls leave
                // mainSummary holding only the second event.
                if (isBatching) {
                    if (this.mainEvents.length() > 0) {
                        ArrayFiller.wrapArray(this.mainEvents).put(key, currentTimeMillis);
                    }
                    this.mainEvents.put(newObject);
                    return;
                }
                this.mainSummary = newObject;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception be thrown as it is. The declared
        // RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
