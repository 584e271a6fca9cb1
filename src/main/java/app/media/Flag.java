/*
 * Holds immutable bitmap decoding options copied from a FlagBuilder: a maximum bitmap size, a
 * downscale switch and two Bitmap.Config values. A static block builds DEFAULT from a fresh
 * builder, so DEFAULT carries the builder's starting values. equals and hashCode use the four
 * fields. toString lists them among several fixed entries through ObjectDescriptionBuilder.
 */
package app.media;

import android.graphics.Bitmap;

public class Flag {
    /**
     * Holds the entry names and prefix for toString as shorts. Each range is read back by decode
     * with its own key.
     */
    private static short[] encodedChars = {23186, 23222, 23226, 23228, 23230, 23199, 23230, 23224, 23220, 23231, 23230, 23188, 23211, 23215, 23218, 23220, 23221, 23208, 23200, 17932, 17928, 17935, 17957, 17924, 17922, 17934, 17925, 17924, 17960, 17935, 17941, 17924, 17939, 17943, 17920, 17933, 17964, 17938, 19432, 19428, 19453, 19393, 19436, 19432, 19424, 19435, 19446, 19436, 19434, 19435, 19413, 19453, 19096, 19097, 19103, 19091, 19096, 19097, 19116, 19086, 19097, 19082, 19093, 19097, 19083, 19130, 19086, 19101, 19089, 19097, 17310, 17304, 17294, 17319, 17290, 17304, 17311, 17325, 17305, 17290, 17286, 17294, 17325, 17284, 17305, 17339, 17305, 17294, 17309, 17282, 17294, 17308, 29900, 29898, 29916, 29948, 29911, 29914, 29910, 29917, 29916, 29917, 29936, 29908, 29912, 29918, 29916, 29951, 29910, 29899, 29929, 29899, 29916, 29903, 29904, 29916, 29902, 24209, 24208, 24214, 24218, 24209, 24208, 24244, 24217, 24217, 24243, 24199, 24212, 24216, 24208, 24198, 17129, 17120, 17149, 17132, 17130, 17116, 17147, 17134, 17147, 17126, 17132, 17094, 17122, 17134, 17128, 17130, 21482, 21473, 21500, 21477, 21481, 21496, 21451, 21479, 21478, 21486, 21473, 21487, 21446, 21481, 21477, 21485, 22983, 22984, 22991, 22987, 22983, 22994, 22979, 22978, 23012, 22991, 22994, 22987, 22983, 22998, 23013, 22985, 22984, 22976, 22991, 22977, 23016, 22983, 22987, 22979, 19144, 19166, 19160, 19167, 19140, 19142, 19170, 19142, 19146, 19148, 19150, 19183, 19150, 19144, 19140, 19151, 19150, 19161, 24475, 24464, 24461, 24468, 24472, 24457, 24493, 24459, 24472, 24471, 24458, 24479, 24470, 24459, 24468, 24472, 24461, 24464, 24470, 24471, 24342, 24346, 24345, 24346, 24327, 24358, 24325, 24340, 24342, 24336};

    static {
        // Static initializers run in text order, so encodedChars is already set here. The later
        // DEFAULT declaration has no initializer, so the value assigned here is kept.
        FlagBuilder builder = new FlagBuilder();
        DEFAULT = new Flag(builder);
    }

    // 用异或密钥解码 encodedChars 中 [i, i2) 区间的字符串。
    private static String decode(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public static final Flag DEFAULT;
    public final int maxBitmapSize;
    public final boolean allowDownscale;
    public final Bitmap.Config decodeConfig;
    public final Bitmap.Config outputConfig;

    /**
     * Copies the builder's values without checks. hashCode calls ordinal() on both configs, so a
     * null config from the builder makes hashCode throw.
     */
    public Flag(FlagBuilder builder) {
        this.maxBitmapSize = builder.maxBitmapSize;
        this.allowDownscale = builder.allowDownscale;
        this.decodeConfig = builder.decodeConfig;
        this.outputConfig = builder.outputConfig;
    }

    /**
     * Argument check: a false condition ends in an IllegalArgumentException with the message.
     */
    public static void setEnabled(boolean condition, String message) {
        Checks.checkArgument(condition, message);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Because getClass() is compared instead of using instanceof, a subclass instance
            // never equals a plain Flag. The Bitmap.Config fields are enum constants, so == is
            // enough to compare them.
            return obj != null && getClass() == obj.getClass() && this.maxBitmapSize == ((Flag) obj).maxBitmapSize && this.allowDownscale == ((Flag) obj).allowDownscale && this.decodeConfig == ((Flag) obj).decodeConfig && this.outputConfig == ((Flag) obj).outputConfig;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the seed 3100 and mixes in maxBitmapSize. It then multiplies by 31 three
        // times (29791 in all), adds 1 or 0 for allowDownscale, and folds in each config's ordinal
        // with a multiply by 31 between steps.
        return MapFactory.mixHash(((MapFactory.mixHash(3100, this.maxBitmapSize) * 31 * 31 * 31 + (this.allowDownscale ? 1 : 0)) * 31 + this.decodeConfig.ordinal()) * 31, this.outputConfig.ordinal()) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.newBuilder();
        // Writes a fixed prefix, then named entries: the constant 100, maxBitmapSize, four
        // constant false flags, allowDownscale, the two config names and three null entries.
        sb.append(decode(0, 19, 23259));
        ObjectDescriptionBuilder ResultSink = new ObjectDescriptionBuilder(MediaStrings.simpleName(this));
        ObjectDescriptionBuilder.addIntEntry(ResultSink, decode(19, 38, 18017), 100);
        ObjectDescriptionBuilder.addIntEntry(ResultSink, decode(38, 52, 19333), this.maxBitmapSize);
        ResultSink.addBooleanEntry(decode(52, 70, 19196), false);
        ResultSink.addBooleanEntry(decode(70, 92, 17387), false);
        ResultSink.addBooleanEntry(decode(92, 117, 29881), false);
        ResultSink.addBooleanEntry(decode(117, 132, 24309), false);
        ResultSink.addBooleanEntry(decode(132, 148, 17039), this.allowDownscale);
        // addEntry takes the value before the label, while addIntEntry takes the label first.
        ObjectDescriptionBuilder.addEntry(ResultSink, this.decodeConfig.name(), decode(148, 164, 21384));
        ObjectDescriptionBuilder.addEntry(ResultSink, this.outputConfig.name(), decode(164, 188, 22950));
        ObjectDescriptionBuilder.addEntry(ResultSink, null, decode(188, 206, 19115));
        ObjectDescriptionBuilder.addEntry(ResultSink, null, decode(206, 226, 24569));
        ObjectDescriptionBuilder.addEntry(ResultSink, null, decode(226, 236, 24437));
        StringBuilders.appendTo(ResultSink, sb);
        return BuilderUtils.build(sb);
    }
}
