package app.media;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A numeric camera parameter: the values the camera offers for it, each as an int and as the
 * text it was read from (values holds the texts, in the order offered, as the parameter is set to
 * them), and the one that is set now (-1 when none of them is).
 */
public final class CameraSetting extends ParameterOptions {
    public final SparseArray valueTexts;
    public final String currentText;
    public final int current;

    public CameraSetting(SparseArray valueTexts, String key, String currentText, List values, int current) {
        super(key, texts(valueTexts, values));
        this.valueTexts = valueTexts;
        this.currentText = currentText;
        this.current = current;
    }

    private static List texts(SparseArray valueTexts, List values) {
        ArrayList texts = new ArrayList(values.size());
        for (Object value : values) {
            texts.add(valueTexts.get((Integer) value));
        }
        return texts;
    }

    @Override
    public String toString() {
        return key + "=" + values + " (current " + current + ")";
    }
}
