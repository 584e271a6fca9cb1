package app.media;

import android.util.SparseArray;

import java.util.List;

/**
 * A numeric camera parameter: the values the camera offers for it, each as an int and as the
 * text it was read from, and the one that is set now (-1 when none of them is).
 */
public final class CameraSetting extends ParameterOptions {
    public final SparseArray valueTexts;
    public final String currentText;
    public final int current;

    public CameraSetting(SparseArray valueTexts, String key, String currentText, List values, int current) {
        super(key, values);
        this.valueTexts = valueTexts;
        this.currentText = currentText;
        this.current = current;
    }

    @Override
    public String toString() {
        return key + "=" + values + " (current " + current + ")";
    }
}
