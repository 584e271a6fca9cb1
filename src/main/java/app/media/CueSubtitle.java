package app.media;

import java.util.Collections;
import java.util.List;

/**
 * A subtitle whose i-th cue shows from times[i] until the next time; a cue equal to Cue.EMPTY
 * clears the screen.
 */
public final class CueSubtitle implements Subtitle {
    private final long[] times;
    private final Cue[] cues;

    public CueSubtitle(long[] times, Cue[] cues) {
        this.times = times;
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        for (int index = 0; index < times.length; index++) {
            if (times[index] > timeUs) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public int getEventTimeCount() {
        return times.length;
    }

    @Override
    public long getEventTime(int index) {
        return times[index];
    }

    /**
     * The cue of the last event at or before timeUs.
     */
    @Override
    public List getCues(long timeUs) {
        int index = -1;
        while (index + 1 < times.length && times[index + 1] <= timeUs) {
            index++;
        }
        if (index == -1 || cues[index] == Cue.EMPTY) {
            return Collections.emptyList();
        }
        return Collections.singletonList(cues[index]);
    }
}
