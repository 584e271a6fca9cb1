package app.media;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

/**
 * What has been read of one header line so far: its name and groups, its plain names, its named parameters, the
 * decoded parts of its value, the bytes of a binary value and the value as finally joined.
 */
public final class HeaderState {
    public String name;
    public final List<String> groups = new ArrayList<>();
    public final List<String> names = new ArrayList<>();
    public final ContentValues values = new ContentValues();
    public final List<String> decodedValues = new ArrayList<>();
    public byte[] body;
    public String value;
}
