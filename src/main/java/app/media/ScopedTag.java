/*
 * Holds an immutable tag made of a label, a TagKind and a suffix, plus an '@'-prefixed form of the
 * suffix worked out once in the constructor. equals and hashCode use only label, kind and suffix,
 * because normalizedSuffix follows from suffix.
 */
package app.media;

public final class ScopedTag {
    private static short[] encodedChars = {19930, 19965, 19944, 19963, 19965, 19914, 19942, 19943, 19967, 19948, 19963, 19962, 19944, 19965, 19936, 19942, 19943, 19934, 19936, 19965, 19937, 19930, 19948, 19965, 19965, 19936, 19943, 19950, 19962, 19935, 19936, 19948, 19966, 19930, 19965, 19944, 19965, 19948, 19873, 19961, 19937, 19942, 19943, 19948, 19911, 19964, 19940, 19947, 19948, 19963, 19892, 29073, 29085, 29133, 29135, 29140, 29131, 29148, 29150, 29124, 29168, 29138, 29145, 29144, 29056, 20543, 20531, 20577, 20594, 20580, 20550, 20576, 20598, 20577, 20605, 20594, 20606, 20598, 20526};

    // 用异或密钥解码 encodedChars 中 [i, i2) 区间的字符串。
    private static String decode(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public final String label;
    public final TagKind kind;
    // 标签的后缀。
    public final String suffix;
    // 带有一个前导“@”的后缀。
    public final String normalizedSuffix;

    public ScopedTag() {
        // Uses the default kind with an empty label and an empty suffix, which makes
        // normalizedSuffix "@".
        this(TagKind.DEFAULT, "", "");
    }

    public ScopedTag(TagKind kind, String label, String str) {
        SharedChecks.checkNotNull3(label, kind, str);
        this.label = label;
        this.kind = kind;
        this.suffix = str;
        // The helper puts '@' in front when the suffix is empty or starts with another character.
        // For example, "abc" becomes "@abc", while "@abc" is kept as is. The length check comes
        // first, so charAt(0) is never called on "".
        this.normalizedSuffix = str.length() <= 0 || str.charAt(0) != '@' ? CounterReadKt.prependChar(str, StringBuilders.newBuilder(), '@') : str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ScopedTag) && SharedChecks.areEqual(this.label, ((ScopedTag) obj).label) && this.kind == ((ScopedTag) obj).kind && SharedChecks.areEqual(this.suffix, ((ScopedTag) obj).suffix);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the label's hash, folds in kind, then adds suffix through RecordHashes. This
        // matches the three fields equals compares.
        return RecordHashes.addStringHash(this.suffix, StringBuilders.combineHash(this.kind, CollectionUtils.hashString(this.label)));
    }

    @Override
    public String toString() {
        // Writes label, kind and suffix after their label ranges. normalizedSuffix is not shown.
        return StringBuilderUtil.appendLast(this.suffix, StringBuilders.newBuilder().append(decode(0, 51, 19849)).append(this.label).append(decode(51, 65, 29117)).append(this.kind).append(decode(65, 79, 20499)));
    }
}
