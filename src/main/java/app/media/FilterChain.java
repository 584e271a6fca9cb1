package app.media;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The state of one export's track: its options, the chunks written so far and whether the last one is. */
public final class FilterChain {
    public final ExportOptions exportOptions;
    public final MediaTrackInfo trackInfo;
    public final long segmentDivisor;
    public final List chunks = new ArrayList();
    public AudioEncoderInfo audioEncoderInfo;
    public Map metadata;
    public boolean finished;

    public FilterChain(ExportOptions exportOptions, MediaTrackInfo trackInfo, long segmentDivisor) {
        this.exportOptions = exportOptions;
        this.trackInfo = trackInfo;
        this.segmentDivisor = segmentDivisor;
    }
}
