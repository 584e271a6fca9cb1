/*
 * Mergeable style options in which every instance is treated as a FlaggedStyle. Each member casts
 * this, and any argument, to FlaggedStyle and works on its LayoutOptions config, so another
 * subclass would throw ClassCastException. merge overlays another instance on this one, and equals
 * and hashCode go through config. toString prints a fixed text for values equal to DEFAULT or
 * STRICT and a labelled dump of the parts otherwise.
 */
package app.media;

public abstract class MergeableFlagOptions {
    private static short[] encodedChars = { 16890, 16839, 16854, 16843, 16875, 16845, 16862, 16849, 16844, 16854, 16843, 16854, 16848, 16849, 16785, 16881, 16848, 16849, 16858, 20812, 20849, 20832, 20861, 20829, 20859, 20840, 20839, 20858, 20832, 20861, 20832, 20838, 20839, 20775, 20802, 20844, 20844, 20857, 20828, 20839, 20861, 20832, 20837, 20829, 20859, 20840, 20839, 20858, 20832, 20861, 20832, 20838, 20839, 20858, 20815, 20832, 20839, 20832, 20858, 20833, 20844, 20845, 20266, 20247, 20230, 20251, 20283, 20253, 20238, 20225, 20252, 20230, 20251, 20230, 20224, 20225, 20309, 20303, 20325, 20265, 20238, 20235, 20234, 20303, 20290, 20303, 16845, 16875, 16818, 16781, 16776, 16773, 16772, 16833, 16844, 16833, 20043, 20077, 20020, 19983, 19989, 19982, 19977, 19980, 20039, 20042, 20039, 23471, 23433, 23504, 23520, 23522, 23535, 23526, 23459, 23470, 23459, 17540, 17570, 17635, 17613, 17613, 17624, 17661, 17606, 17628, 17601, 17604, 17660, 17626, 17609, 17606, 17627, 17601, 17628, 17601, 17607, 17606, 17627, 17646, 17601, 17606, 17601, 17627, 17600, 17613, 17612, 17544, 17541, 17544 };

    private static String decodeString(int start, int end, int key) {
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Three null parts, extras value 63 and the flag off. toString tests for it first.
     */
    public static final MergeableFlagOptions DEFAULT = new FlaggedStyle(new LayoutOptions(null, null, null, 63, false));

    /**
     * Same null parts as DEFAULT, but with extras value 47 and the flag on.
     */
    public static final MergeableFlagOptions STRICT = new FlaggedStyle(new LayoutOptions(null, null, null, 47, true));

    /**
     * For leading, trailing and extra, other's value wins when non-null and this one's is kept
     * otherwise. enabled is the OR of both flags, so this enabled and other not gives true. Extras
     * are combined by MapBuilders.merge with this first. A null other throws NullPointerException.
     */
    public final FlaggedStyle merge(MergeableFlagOptions other) {
        LayoutOptions otherConfig = ((FlaggedStyle) other).config;

        Placement leading = otherConfig.leadingConfig != null ? otherConfig.leadingConfig : ((FlaggedStyle) this).config.leadingConfig;
        LayoutParams trailing = otherConfig.trailingConfig != null ? otherConfig.trailingConfig : ((FlaggedStyle) this).config.trailingConfig;
        Decoration extra = otherConfig.extraConfig != null ? otherConfig.extraConfig : ((FlaggedStyle) this).config.extraConfig;

        boolean enabled;
        if (otherConfig.enabled) {
            enabled = true;
        } else {
            enabled = ((FlaggedStyle) this).config.enabled;
        }

        // The argument order here is trailing, leading, extra, extras and flag.
        LayoutOptions mergedConfig = new LayoutOptions(
            trailing,
            leading,
            extra,
            MapBuilders.merge(((FlaggedStyle) this).config.extras, otherConfig.extras),
            enabled
        );

        return new FlaggedStyle(mergedConfig);
    }

    /**
     * An argument that passes the instanceof check is still cast to FlaggedStyle, so a different
     * subclass throws ClassCastException instead of returning false.
     */
    public boolean equals(Object other) {
        if (other instanceof MergeableFlagOptions) {
            return SharedChecks.areEqual(((FlaggedStyle) other).config, ((FlaggedStyle) this).config);
        }
        return false;
    }

    /**
     * Consistent with equals, since both use only config.
     */
    public int hashCode() {
        return ((FlaggedStyle) this).config.hashCode();
    }

    /**
     * DEFAULT is checked before STRICT, and both print fixed decoded texts, so only other values
     * reach the field dump below.
     */
    public String toString() {
        if (equals(DEFAULT)) {
            return decodeString(0, 19, 16831);
        }
        if (equals(STRICT)) {
            return decodeString(19, 62, 20745);
        }
        LayoutOptions cfg = ((FlaggedStyle) this).config;

        StringBuilder sb = StringBuilders.newBuilder();
        sb = sb.append(decodeString(62, 86, 20335));
        sb.append(cfg.leadingConfig != null ? cfg.leadingConfig.toString() : null);
        sb = sb.append(decodeString(86, 96, 16865));
        sb.append((String)null);
        sb = sb.append(decodeString(96, 107, 20071));
        sb.append(cfg.trailingConfig != null ? cfg.trailingConfig.toString() : null);
        sb = sb.append(decodeString(107, 117, 23427));
        sb.append(cfg.extraConfig != null ? cfg.extraConfig.toString() : null);
        sb = sb.append(decodeString(117, 150, 17576));
        // The dump ends with the flag; the extras value is never printed.
        sb.append(cfg.enabled);

        return sb.toString();
    }
}
