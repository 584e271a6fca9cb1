package app.media;

import java.util.List;

/**
 * Cues along a timeline: the times at which they change, and the cues showing at a given time.
 */
public interface Subtitle {
    /** Index of the first event time after timeUs, or -1 when there is none. */
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}
