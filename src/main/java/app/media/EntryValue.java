package app.media;

/**
 * What an extractor read of its source: the first and last sample times in the clip window, the
 * last one before it and the first one past it (-1 until seen), and the tracks it found.
 */
public final class EntryValue {
    public long firstSampleUs = -1L;
    public long lastSampleUs = -1L;
    public long preClipSampleUs = -1L;
    public long firstRejectedSampleUs = -1L;
    public String trackErrors;
    public String trackMapping;

    @Override
    public String toString() {
        return "EntryValue{firstSampleUs=" + firstSampleUs + ", lastSampleUs=" + lastSampleUs
                + ", preClipSampleUs=" + preClipSampleUs + ", firstRejectedSampleUs=" + firstRejectedSampleUs
                + ", trackErrors=" + trackErrors + ", trackMapping=" + trackMapping + '}';
    }
}
