package app.media;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * A window of media time: a start and an end in one time unit. A start below 0 means the window
 * opens at the beginning, an end below 0 that it has no end. The start belongs to the window; the
 * end does unless it is asked for as exclusive.
 */
public final class MediaListener {
    /** Reads a window from the JSON text that toJson writes. */
    public static final class Factory {
        public MediaListener fromString(String json) {
            try {
                JSONObject object = new JSONObject(json);
                return new MediaListener(TimeUnit.valueOf(object.getString("unit")), object.getLong("start"), object.getLong("end"));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Not a time window: " + json, e);
            }
        }
    }

    public static final Factory FACTORY = new Factory();

    public final TimeUnit unit;
    public final long start;
    public final long end;

    public MediaListener(TimeUnit unit, long start, long end) {
        this.unit = unit;
        this.start = start;
        this.end = end;
    }

    /** The start in the given unit, or the start as it is (below 0) when the window has none. */
    public long startTime(TimeUnit target) {
        return this.start < 0 ? this.start : target.convert(this.start, this.unit);
    }

    /** The end in the given unit, or the end as it is (below 0) when the window has none. */
    public long endTime(TimeUnit target) {
        return this.end < 0 ? this.end : target.convert(this.end, this.unit);
    }

    public long getStart(TimeUnit target) {
        return startTime(target);
    }

    public long getEnd(TimeUnit target) {
        return endTime(target);
    }

    /** True when the time (in the given unit) lies in the window. */
    public boolean contains(TimeUnit timeUnit, long time, boolean exclusiveEnd) {
        long startInUnit = startTime(timeUnit);
        if (startInUnit >= 0 && time < startInUnit) {
            return false;
        }
        long endInUnit = endTime(timeUnit);
        return endInUnit < 0 || (exclusiveEnd ? time < endInUnit : time <= endInUnit);
    }

    /** The same test as contains. */
    public boolean tryWait(TimeUnit timeUnit, long time, boolean exclusiveEnd) {
        return contains(timeUnit, time, exclusiveEnd);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("unit", this.unit.name());
        object.put("start", this.start);
        object.put("end", this.end);
        return object;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaListener)) {
            return false;
        }
        MediaListener window = (MediaListener) other;
        return this.unit == window.unit && this.start == window.start && this.end == window.end;
    }

    @Override
    public int hashCode() {
        return (this.unit.hashCode() * 31 + Long.hashCode(this.start)) * 31 + Long.hashCode(this.end);
    }

    @Override
    public String toString() {
        return "[" + this.start + ", " + this.end + "] " + this.unit;
    }
}
