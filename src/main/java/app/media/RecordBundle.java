package app.media;

import java.util.List;

/**
 * Lists of strings and records with an int and a text, as ParcelFactory's type 2 reads them. The int
 * argument only tells this constructor from others.
 */
public final class RecordBundle {
    public List firstStrings;
    public List secondStrings;
    public BundleElement[] elements;
    public int intValue;
    public String text;
    public List thirdStrings;
    public List records;
    public List stringIntRecords;

    public RecordBundle(int unused) {
    }
}
