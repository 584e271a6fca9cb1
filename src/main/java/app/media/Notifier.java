package app.media;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trace of one flow (a call, a link session): the points it passes, the details noted on it
 * as key and value, its level, and the outcome it is committed with. Each entry is also written
 * to the Android log.
 */
public class Notifier {
    private static final String TAG = "Notifier";

    public final String name;
    public final Map<String, String> annotations = new LinkedHashMap<>();
    public final List<String> points = new ArrayList<>();
    public volatile int level;
    /** The stage its owner has marked the flow at (a link session's first retry moves it from 1 to 2). */
    public volatile int state;
    public volatile int outcome = -1;

    public Notifier(String name) {
        this.name = name;
    }

    // Points the flow passes.

    public synchronized void report(String point) {
        this.points.add(point);
        Log.d(TAG, this.name + ": " + point);
    }

    public void record(String point) {
        report(point);
    }

    public void post(String point) {
        report(point);
    }

    public void note(String point) {
        report(point);
    }

    public void markPoint(String point) {
        report(point);
    }

    public void postTitled(String title, String message) {
        report(title + ": " + message);
    }

    // Details noted as key and value.

    public synchronized void put(String key, String value) {
        this.annotations.put(key, value);
        Log.d(TAG, this.name + ": " + key + "=" + value);
    }

    public void annotate(String key, String value) {
        put(key, value);
    }

    public void noteDetail(String key, String value) {
        put(key, value);
    }

    public void recordValue(String key, String value) {
        put(key, value);
    }

    /** Notes the value under the key, or, with no value, reports the key as a point. */
    public static void putOrReport(Object session, Notifier notifier, String key, String value) {
        if (value != null) {
            notifier.put(key, value);
        } else {
            notifier.report(key);
        }
    }

    // Level and outcome.

    public void setLevel(int level) {
        this.level = level;
    }

    /** Ends the flow with the outcome. */
    public synchronized void commit(int outcome) {
        this.outcome = outcome;
        Log.d(TAG, this.name + " committed with " + outcome + ", level " + this.level + ", " + this.annotations);
    }
}
