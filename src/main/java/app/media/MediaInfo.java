package app.media;

import android.net.Uri;

import java.util.Map;

/**
 * A media item's two Uris, texts, type, times, flags, string map, kind and data, as ParcelFactory's type 38
 * reads them. The int argument only tells this constructor apart.
 */
public final class MediaInfo {
    public Uri firstUri;
    public String firstText;
    public String secondText;
    public String thirdText;
    public Uri secondUri;
    public String fourthText;
    public String fifthText;
    public String sixthText;
    public Integer typeValue;
    public long firstLong;
    public long secondLong;
    public int firstInt;
    public boolean firstFlag;
    public boolean secondFlag;
    public String seventhText;
    public Map stringMap;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public boolean fifthFlag;
    public boolean sixthFlag;
    public String eighthText;
    public boolean seventhFlag;
    public MediaInfoKind kind;
    public boolean eighthFlag;
    public String ninthText;
    public int secondInt;
    public String tenthText;
    public byte[] data;
    public boolean ninthFlag;

    public MediaInfo(int unused) {
    }
}
