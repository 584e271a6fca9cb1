/*
 * A set of display settings with nine final fields, each set once by the constructor. equals,
 * hashCode and toString are all built from the same nine fields. The no-argument constructor
 * passes default values and NoOpCallback.INSTANCE to the full constructor. toString builds its
 * text by taking label slices from the static table through decode and placing a field value after
 * each label.
 */
package app.media;

public final class DisplayOptions {
    /**
     * toString reads the slices in order, each starting where the last ended, from 0 to 187. Each
     * slice has its own key, so any change to the table must keep every boundary and key in
     * toString in step.
     */
    private static short[] encoded = {20487, 20527, 20542, 20523, 20491, 20515, 20484, 20523, 20540, 20515, 20525, 20523, 20542, 20515, 20517, 20516, 20488, 20543, 20542, 20542, 20517, 20516, 20489, 20517, 20516, 20524, 20515, 20525, 20578, 20520, 20543, 20542, 20542, 20517, 20516, 20491, 20521, 20521, 20527, 20537, 20537, 20491, 20520, 20515, 20518, 20515, 20542, 20531, 20486, 20523, 20520, 20527, 20518, 20504, 20527, 20537, 20483, 20526, 20599, 20642, 20654, 20716, 20731, 20730, 20730, 20705, 20704, 20679, 20717, 20705, 20704, 20672, 20719, 20707, 20715, 20659, 21393, 21405, 21460, 21470, 21458, 21459, 21481, 21460, 21459, 21449, 21502, 21458, 21457, 21458, 21455, 21376, 17691, 17687, 17758, 17748, 17752, 17753, 17781, 17730, 17731, 17731, 17752, 17753, 17781, 17750, 17748, 17756, 17744, 17733, 17752, 17730, 17753, 17747, 17780, 17752, 17755, 17752, 17733, 17674, 19764, 19768, 19834, 19821, 19820, 19820, 19831, 19830, 19788, 19809, 19816, 19837, 19749, 18495, 18483, 18535, 18550, 18539, 18535, 18503, 18538, 18531, 18550, 18478, 17331, 17343, 17405, 17386, 17387, 17387, 17392, 17393, 17355, 17402, 17383, 17387, 17314, 22648, 22644, 22587, 22586, 22551, 22584, 22589, 22583, 22591, 22633, 23869, 23857, 23907, 23909, 23933, 23891, 23908, 23909, 23909, 23934, 23935, 23896, 23922, 23934, 23935, 23903, 23920, 23932, 23924, 23852};
    public final int flags;
    public final TextAlignment primaryColor;
    public final Dimension normalFont;
    public final Dimension boldFont;
    public final Integer minWidth;
    public final Integer maxWidth;
    public final CharSequence title;
    public final ErrorCallback2 listener;
    public final TextAlignment accentColor;

    // Decodes the XOR-masked slice [i, i2) of the table with key i3.
    private static String decode(int i, int i2, int i3) {
        // The caller must keep 0 <= i <= i2 <= encoded.length. If i2 < i the array size is
        // negative, and if i2 is past the end the read goes out of bounds. Each short is cast to
        // char, so the slice (0, 59) yields a string of exactly 59 chars.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public DisplayOptions() {
        // The second argument fills accentColor, and the fourth and fifth fill boldFont and title,
        // so all three are null by default. The width limits come from SharedConstants.
        this(TextAlignment.DEFAULT_PRIMARY, null, Dimension.DEFAULT_NORMAL, null, null, SharedConstants.DEFAULT_MIN_WIDTH, SharedConstants.DEFAULT_MAX_WIDTH, NoOpCallback.INSTANCE, 2131900458);
    }

    /**
     * The parameter order differs from the field order: textAlignment2 becomes accentColor and
     * charSequence becomes title. No argument is checked for null.
     */
    public DisplayOptions(TextAlignment textAlignment, TextAlignment textAlignment2, Dimension dimension, Dimension dimension2, CharSequence charSequence, Integer num, Integer num2, ErrorCallback2 errorCallback2, int flags) {
        this.flags = flags;
        this.primaryColor = textAlignment;
        this.normalFont = dimension;
        this.boldFont = dimension2;
        this.minWidth = num;
        this.maxWidth = num2;
        this.title = charSequence;
        this.listener = errorCallback2;
        this.accentColor = textAlignment2;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // When obj is this same instance, control goes straight to the final return true.
        if (this != obj) {
            if (obj instanceof DisplayOptions) {
                DisplayOptions options = (DisplayOptions) obj;
                // minWidth, maxWidth, title and listener go through SharedChecks.areEqual. Every
                // other field is compared with ==.
                if (this.flags == options.flags && this.primaryColor == options.primaryColor && this.normalFont == options.normalFont && this.boldFont == options.boldFont && SharedChecks.areEqual(this.minWidth, options.minWidth) && SharedChecks.areEqual(this.maxWidth, options.maxWidth) && SharedChecks.areEqual(this.title, options.title) && SharedChecks.areEqual(this.listener, options.listener) && this.accentColor == options.accentColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // flags times 31 seeds a running value, and each helper folds the next field into it; for
        // example, flags = 2 gives a seed of 62. Every field that equals compares feeds in here.
        // minWidth and maxWidth are hashed together with the label that toString prints for them.
        int i = this.flags * 31;
        int hashWith = StringBuilders.hashWith(this.primaryColor, i);
        int hashWith2 = (StringBuilders.hashWith(this.normalFont, hashWith) + StringBuilders.hashOf(this.boldFont)) * 31;
        Integer num = this.minWidth;
        int hashNullable = BoolStrings.hashNullable(num, FlagLabels2.flagName(num), hashWith2);
        Integer num2 = this.maxWidth;
        return CollectionUtils.hashOf(this.accentColor) + StringBuilders.hashWith(this.listener, (BoolStrings.hashNullable(num2, OptionalUtils.getStatusName(num2), hashNullable) + StringBuilders.hashOf(this.title)) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder newBuilder = StringBuilders.newBuilder();
        // The labels and the fields alternate. Slices run 0-59, 59-76, and so on up to 167-187.
        // BuilderUtil.finish appends accentColor and produces the result.
        newBuilder.append(decode(0, 59, 20554));
        newBuilder.append(this.flags);
        newBuilder.append(decode(59, 76, 20622));
        newBuilder.append(this.primaryColor);
        newBuilder.append(decode(76, 92, 21437));
        newBuilder.append(this.normalFont);
        newBuilder.append(decode(92, 120, 17719));
        newBuilder.append(this.boldFont);
        newBuilder.append(decode(120, 133, 19736));
        // The two width fields are printed through FlagLabels2.flagName and
        // OptionalUtils.getStatusName rather than as raw Integer values.
        newBuilder.append(FlagLabels2.flagName(this.minWidth));
        newBuilder.append(decode(133, 144, 18451));
        newBuilder.append(OptionalUtils.getStatusName(this.maxWidth));
        newBuilder.append(decode(144, 157, 17311));
        // The cast picks the append(Object) overload rather than append(CharSequence).
        newBuilder.append((Object) this.title);
        newBuilder.append(decode(157, 167, 22612));
        newBuilder.append(this.listener);
        newBuilder.append(decode(167, 187, 23825));
        return BuilderUtil.finish(this.accentColor, newBuilder);
    }
}
