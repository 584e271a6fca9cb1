/*
 * Writes trace markers to a PerformanceLogger, choosing between two marker ids depending on
 * whether the instance is a SecondaryTraceMarkers. traceSection annotates a marker with a
 * section's key, its label and the current uptime. When the entries map holds details for that
 * key, it adds those as well. The mark methods are final, so subclasses share this behavior and
 * are told apart by the marker id.
 */
package app.media;

import android.os.SystemClock;

import java.util.Map;

public abstract class TraceMarkers {
    public final WallClock markers;
    /**
     * Maps a section key to its SectionDetails; keys without an entry get only the basic
     * annotations.
     */
    public final Map entries;
    public final PerformanceLogger tracer;

    public TraceMarkers(WallClock wallClock, PerformanceLogger performanceLogger, Map map) {
        this.markers = wallClock;
        this.tracer = performanceLogger;
        this.entries = map;
    }

    /**
     * The key must be non-null before delegation, and the id is computed entirely by
     * SectionIdResolver.
     */
    public static int resolveId(TransferRequest request, SectionDescriptor descriptor) {
        String str = descriptor.key;
        SharedChecks.checkNotNull(str);
        return SectionIdResolver.resolve(request, str);
    }

    public final void markPoint(int i, String str) {
        // Each mark method repeats this choice: a SecondaryTraceMarkers instance always uses
        // 22413317, and any other subclass uses 22413316.
        boolean secondary = this instanceof SecondaryTraceMarkers;
        int markerId = 22413317;
        if (!secondary) {
            markerId = 22413316;
        }
        this.tracer.markerPoint(markerId, i, str);
    }

    public final void markAnnotate(int i, String str, String str2) {
        // Only the value is null-checked; the annotation name may be null.
        SharedChecks.checkParameterNotNull(str2, 2);
        boolean secondary = this instanceof SecondaryTraceMarkers;
        int markerId = 22413317;
        if (!secondary) {
            markerId = 22413316;
        }
        this.tracer.markerAnnotate(markerId, i, str, str2);
    }

    public final void markEnd(int i, short s) {
        boolean secondary = this instanceof SecondaryTraceMarkers;
        int markerId = 22413317;
        if (!secondary) {
            markerId = 22413316;
        }
        this.tracer.markerEnd(markerId, i, s);
    }

    public final void traceSection(SectionDescriptor descriptor, int i) {
        String str = descriptor.key;
        SharedChecks.checkNotNull(str);
        // Each annotation name is a decoded slice of the table with its own key.
        markAnnotate(i, decodeString(0, 19, -4957), str);
        String str2 = descriptor.label;
        SharedChecks.checkNotNull(str2);
        markAnnotate(i, decodeString(19, 36, -4104), str2);
        // Uptime is milliseconds since boot, not counting deep sleep, recorded as text at the
        // moment of tracing.
        markAnnotate(i, decodeString(36, 54, -8073), String.valueOf(SystemClock.uptimeMillis()));
        SectionDetails details = (SectionDetails) this.entries.get(str);
        // Without details for the key, tracing stops after the three basic annotations.
        if (!(details == null)) {
            markAnnotate(i, decodeString(54, 61, -3321), details.title);
            markAnnotate(i, decodeString(61, 79, -7938), descriptor.secondaryTag);
            markAnnotate(i, decodeString(79, 91, -620), descriptor.primaryTag);
            String str3 = details.groupId;
            // Group annotations are written only for a non-empty group id; an empty string skips
            // all four.
            if (str3.length() > 0) {
                markAnnotate(i, decodeString(91, 100, -6346), str3);
                markAnnotate(i, decodeString(100, 118, -1641), details.groupName);
                markAnnotate(i, decodeString(118, 129, -7907), details.groupType);
                markAnnotate(i, decodeString(129, 140, -5157), details.groupState);
            }
        }
    }

    // Decodes an XOR-masked string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) chars[i] = (char)(encodedStrings[start + i] ^ key);
        return new String(chars);
    }

    /**
     * Ten slices, from 0-19 through 129-140, one for each annotation name used in traceSection.
     */
    private static short[] encodedStrings = {
        -4921, -4922, -4913, -4918, -4907, -4922, -4911, -4902, -4868, -4912, -4922, -4912,
        -4912, -4918, -4916, -4915, -4868, -4918, -4921,
        -4195, -4194, -4194, -4195, -4197, -4212, -4185, -4213, -4195, -4213, -4213, -4207,
        -4201, -4202, -4185, -4207, -4196,
        -8174, -8191, -8174, -8167, -8189, -8152, -8189, -8162, -8166, -8174, -8188, -8189,
        -8170, -8166, -8185, -8152, -8166, -8188,
        -3212, -3230, -3212, -3212, -3218, -3224, -3223,
        -8050, -8052, -8047, -8038, -8053, -8035, -8054, -8031, -8051, -8037, -8051, -8051,
        -8041, -8047, -8048, -8031, -8041, -8038,
        -540, -538, -517, -528, -543, -521, -544, -565, -518, -523, -519, -527,
        -6317, -6320, -6320, -6317, -6315, -6334, -6295, -6305, -6318,
        -1550, -1551, -1551, -1550, -1548, -1565, -1592, -1538, -1543, -1564, -1565, -1546,
        -1543, -1548, -1550, -1592, -1538, -1549,
        -7816, -7813, -7813, -7816, -7810, -7831, -7870, -7821, -7812, -7824, -7816,
        -5186, -5187, -5187, -5186, -5192, -5201, -5244, -5201, -5214, -5205, -5186
    };
}
