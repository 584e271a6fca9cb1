package app.media;

import java.text.Normalizer;

/**
 * Text as a fuzzy match compares it: accents taken off the letters that carry them.
 */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{Mn}+", "");
    }
}
