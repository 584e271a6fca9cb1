/*
 * Immutable event with an EventKind, a boxed Integer priority, a long timestamp and a repeat flag.
 * equals compares kind with ==, timestamp numerically, priority through areEqual and repeating.
 * hashCode and toString both sort the priority into three cases, 0, 1 and everything else, and
 * each case picks its own decoded label.
 */
package app.media;

public final class ScheduledEvent {
    private static short[] encoded = {-21240, -21197, -21187, -21198, -21202, -30496, -30524, -30519, -30519, -30527, -30520, -22887, -22864, -22861, -22879, 23980, 23962, 23955, 23962, 23964, 23947, 23958, 23952, 23953, 23991, 23966, 23953, 23963, 23955, 23962, 23990, 23953, 23961, 23952, 24023, 23959, 23966, 23953, 23963, 23955, 23962, 24002, 29532, 29520, 29440, 29471, 29443, 29465, 29444, 29465, 29471, 29470, 29517, 23418, 23414, 23351, 23352, 23349, 23358, 23353, 23332, 23403, 16755, 16712, 16710, 16713, 16725, 18015, 18003, 17925, 17946, 17920, 17946, 17937, 17951, 17942, 17998, 29026, 29003, 29000, 29018, 19075, 19111, 19114, 19114, 19106, 19115};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final EventKind kind;

    public final long timestamp;

    /**
     * equals tolerates whatever areEqual accepts here, but hashCode and toString unbox the value
     * with intValue(), so both need it non-null.
     */
    public final Integer priority;

    public final boolean repeating;

    public ScheduledEvent(EventKind kind, Integer priority, long timestamp, boolean repeating) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.priority = priority;
        this.repeating = repeating;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledEvent)) {
            return false;
        }
        ScheduledEvent other = (ScheduledEvent) obj;
        // kind is compared by reference, and priority by value through areEqual, because a boxed
        // Integer compared with == would test identity.
        return this.kind == other.kind && this.timestamp == other.timestamp && SharedChecks.areEqual(this.priority, other.priority) && this.repeating == other.repeating;
    }

    @Override
    public int hashCode() {
        String label;
        int kindHash = SharedHelpers.hashScaled(this.kind);
        int hash = BuilderHelpers.mixLongHash(this.timestamp, kindHash);
        int intValue = this.priority.intValue();
        // Priorities 0 and 1 get their own labels; any other value, negative or above 1, takes the
        // default label. Because the raw priority is added to the label's hash, priorities 2 and 3
        // still hash differently.
        switch (intValue) {
            case 0:
                label = decode(11, 15, -22827);
                break;
            case 1:
                label = decode(5, 11, -30547);
                break;
            default:
                label = decode(0, 5, -21158);
                break;
        }
        // After the sum is multiplied by 31, repeating true adds 1231 and false adds 1237, the
        // same constants Boolean.hashCode uses.
        return ((hash + (label.hashCode() + intValue)) * 31) + (this.repeating ? 1231 : 1237);
    }

    @Override
    public String toString() {
        String label;
        // The timestamp is printed through TimeZones.formatTimestamp and not as a raw long.
        StringBuilder append = SharedHelpers.newBuilder().append(decode(15, 42, 24063)).append(this.kind).append(decode(42, 53, 29552)).append((Object) TimeZones.formatTimestamp(this.timestamp)).append(decode(53, 62, 23382));
        // This is the same three-way priority split as in hashCode, but its labels come from
        // different table slices.
        switch (this.priority.intValue()) {
            case 0:
                label = decode(77, 81, 28974);
                break;
            case 1:
                label = decode(81, 87, 19150);
                break;
            default:
                label = decode(62, 67, 16673);
                break;
        }
        // The repeat flag is printed last, after its decoded label.
        return SharedHelpers.build(append.append(label).append(decode(67, 77, 18035)).append(this.repeating));
    }
}
