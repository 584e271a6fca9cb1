package garteto.subtitle;

import java.util.List;

/**
 * Subtitles indexed by their times: the times at which the shown cues change, in order, and the cues
 * shown at a time.
 */
public interface TimeIndexed {
    // The time at index i.
    long getLong(int i);

    // How many times there are.
    int size2();

    // The index of the first time after time, or -1 when none comes after it.
    int indexOfTime(long time);

    // The cues shown at time.
    List getCuesAt(long time);
}
