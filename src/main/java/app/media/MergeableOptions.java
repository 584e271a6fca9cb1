/*
 * Mergeable style options in which every instance is treated as a NormalStyle wrapping a
 * LayoutOptions config. Each member casts this, and any argument, to NormalStyle, so another
 * subclass throws ClassCastException. merge overlays another instance part by part, equals and
 * hashCode delegate to config, and toString prints a fixed decoded text for DEFAULT and a labelled
 * dump of the parts otherwise.
 */
package app.media;

public abstract class MergeableOptions {
    private static short[] encodedChars = { 17666, 17705, 17715, 17698, 17717, 17683, 17717, 17702, 17705, 17716, 17710, 17715, 17710, 17704, 17705, 17769, 17673, 17704, 17705, 17698, 16627, 16600, 16578, 16595, 16580, 16610, 16580, 16599, 16600, 16581, 16607, 16578, 16607, 16601, 16600, 16524, 16534, 16572, 16624, 16599, 16594, 16595, 16534, 16539, 16534, 20244, 20274, 20331, 20308, 20305, 20316, 20317, 20248, 20245, 20248, 16912, 16950, 17007, 16980, 16974, 16981, 16978, 16983, 16924, 16913, 16924, 23343, 23305, 23376, 23392, 23394, 23407, 23398, 23331, 23342, 23331 };

    private static String decodeString(int start, int end, int key) {
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Three null parts, extras value 63 and the flag off. toString prints its fixed text for any
     * instance whose config equals this one.
     */
    public static final MergeableOptions DEFAULT = new NormalStyle(new LayoutOptions(null, null, null, 63, false));

    /**
     * For each part, a non-null value from other wins and null falls back to this. Extras go
     * through MapBuilders.merge with this first. The flag is always false. A null other throws
     * NullPointerException.
     */
    public final NormalStyle merge(MergeableOptions other) {
        LayoutOptions otherConfig = ((NormalStyle) other).config;

        Placement leading = otherConfig.leadingConfig;
        if (leading == null) {
            leading = ((NormalStyle) this).config.leadingConfig;
        }

        LayoutParams trailing = otherConfig.trailingConfig;
        if (trailing == null) {
            trailing = ((NormalStyle) this).config.trailingConfig;
        }

        Decoration extra = otherConfig.extraConfig;
        if (extra == null) {
            extra = ((NormalStyle) this).config.extraConfig;
        }

        // LayoutOptions takes trailing before leading, which differs from the order of the locals
        // above.
        LayoutOptions mergedConfig = new LayoutOptions(
            trailing,
            leading,
            extra,
            MapBuilders.merge(((NormalStyle) this).config.extras, otherConfig.extras),
            false
        );

        return new NormalStyle(mergedConfig);
    }

    /**
     * The instanceof test accepts any MergeableOptions, but the cast is to NormalStyle, so a
     * different subclass throws ClassCastException.
     */
    public boolean equals(Object other) {
        return (other instanceof MergeableOptions)
            && SharedChecks.areEqual(((NormalStyle) other).config, ((NormalStyle) this).config);
    }

    /**
     * Uses only config, matching equals, so equal instances always share a hash.
     */
    public int hashCode() {
        return ((NormalStyle) this).config.hashCode();
    }

    /**
     * Anything not equal to DEFAULT gets the labelled dump of leading, trailing and extra; extras
     * and the flag are never printed.
     */
    public String toString() {
        if (equals(DEFAULT)) {
            return decodeString(0, 20, 17735);
        }

        LayoutOptions cfg = ((NormalStyle) this).config;

        StringBuilder sb = StringBuilders.newBuilder();
        sb = sb.append(decodeString(20, 45, 16566));
        sb.append(cfg.leadingConfig != null ? cfg.leadingConfig.toString() : null);
        sb = sb.append(decodeString(45, 55, 20280));
        sb.append((String)null);
        sb = sb.append(decodeString(55, 66, 16956));
        sb.append(cfg.trailingConfig != null ? cfg.trailingConfig.toString() : null);
        sb = sb.append(decodeString(66, 76, 23299));

        // The extra part's text, or null when it is absent, goes with the builder to
        // StringBuilders.appendAndFinish, and its result is returned.
        return StringBuilders.appendAndFinish(cfg.extraConfig != null ? cfg.extraConfig.toString() : null, sb);
    }
}
