/*
 * Holds request settings copied one field at a time from a RequestConfigBuilder, and renders some
 * of them as text in toString. The constructor is the only place values are read from the builder.
 * Only session and suffix can be reassigned after construction. toString passes its start to
 * ArrayFiller.appendStart, then appends decoded text pieces, each followed by one of region, zone,
 * version, note and suffix.
 */
package app.media;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuiltRequestConfig {
   public final String header;
    public final String footer;
    public final HashMap headers;

    // XORs a slice of encodedStrings with the given key
    private static String decode(int start,int end,int key){ char[] chars=new char[end-start];
        // Each output char is the short at start+ix XORed with key and cast to char, with start
        // inclusive and end exclusive. For example, decode(23, 33, k) builds a 10-char string from
        // entries 23 through 32.
        for(int ix=0;ix<end-start;ix++)chars[ix]=(char)(encodedStrings[start+ix]^key);
        // The array has 101 entries and is read only through decode. The six slices toString uses,
        // 0–23, 23–33, 33–51, 51–63, 63–80 and 80–101, are contiguous and cover it all, each with
        // its own key.
        return new String(chars);} private static short[]encodedStrings=
             { 28746,28782,28737,28799,28797,28798,28776,28751,
            28771,28770,28778,28773,28779,28791,28772,28781,28799,28772,28751,28771,28776,28777,28721,17635,17574,17573,17573,17574,17568,17591,17546,
            17575,17662,19081,19148,19151,19151,19148,19146,19165,19168,19143,19162,19165,19144,19143,19146,19148,19168,19149,19092,18878,18939,18936,18936,
            18939,18941,18922,18896,18943,18931,18939,18851,23424,23493,23494,23494,23493,23491,23508,23539,23493,23507,23507,23497,23503,23502,23529,23492,
            23453,20980,20912,20913,20920,20925,20898,20913,20902,20909,20891,20900,20913,20902,20917,20896,20925,20923,20922,20893,20912,20969,  
            };

    public final String path;
    public final String host;
    public final String scheme;
    public final String query;
    public final String method;
    public final String body;
    public final String contentType;
    public final String userAgent;
    public final String region;
    public final String locale;
    public final String zone;
    public final String version;
    public final String token;
    public final String secret;
    /**
     * Not final, so the session can be replaced after the object is built.
     */
    public SessionHandler session;
    public final Listener callback;
    public final Map extras;
    public final String label;
    public final String tag;
    public final String origin;
    public final String prefix;
    public final List items;
    /**
     * Not final, so a changed suffix shows up in later toString output.
     */
    public String suffix;
    public final String note;
    /**
     * Assigns references, so headers, extras and items are the same collection objects the builder
     * holds, not copies.
     */
    public BuiltRequestConfig(RequestConfigBuilder builder) {
        this.header = builder.header;
        this.footer = builder.footer;
        this.headers = builder.headers;
        this.path = builder.path;
        this.host = builder.host;
        this.scheme = builder.scheme;
        this.query = builder.query;
        this.method = builder.method;
        this.body = builder.body;
        this.contentType = builder.contentType;
        this.userAgent = builder.userAgent;
        this.region = builder.region;
        this.locale = builder.locale;
        this.zone = builder.zone;
        this.version = builder.version;
        this.token = builder.token;
        this.secret = builder.secret;
        this.session = builder.session;
        this.callback = builder.callback;
        this.extras = builder.extras;
        this.label = builder.label;
        this.tag = builder.tag;
        this.origin = builder.origin;
        this.prefix = builder.prefix;
        this.items = builder.items;
        this.suffix = builder.suffix;
        this.note = builder.note;
    }
    @Override
    public String toString() {
        StringBuilder sb = SharedHelpers.newStringBuilder();
        // appendStart receives this object, the first decoded piece and the shared builder, and
        // writes to it before the fixed sequence below.
        ArrayFiller.appendStart(this,decode(0, 23, 0x700C), sb);
        // A null field is appended as the text null, following StringBuilder.append(String).
        return StringUtils.builderToString(sb.append(decode(23, 33, 0x44C3)).append(this.region).append(
                       decode(33, 51, 0x4AA9)).append(this.zone).append(
                       decode(51, 63, 0x499E)).append(this.version).append(
                       decode(63, 80, 0x5BA0)).append(this.note).append(
                       decode(80, 101, 0x51D4)).append(this.suffix));
    }
}
