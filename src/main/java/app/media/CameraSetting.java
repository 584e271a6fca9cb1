package app.media;

import android.util.SparseArray;

import java.util.List;

/**
 * A numeric camera parameter: the values the camera offers for it, each as an int and as the
 * text it was read from, and the one that is set now (-1 when none of them is).
 */
public final class CameraSetting {
    public final SparseArray valueTexts;
    public final String key;
    public final String currentText;
    public final List values;
    public final int current;

    public CameraSetting(SparseArray valueTexts, String key, String currentText, List values, int current) {
        this.valueTexts = valueTexts;
        this.key = key;
        this.currentText = currentText;
        this.values = values;
        this.current = current;
    }

    @Override
    public String toString() {
        return key + "=" + values + " (current " + current + ")";
    }
}
