/*
 * Holds an immutable key made of a namespace, an optional name, a MediaCategory and a
 * ResourceScope. The no-argument constructor gives the default category and scope, an empty
 * namespace and a null name. equals, hashCode and toString all use all four fields.
 */
package app.media;

public final class ResourceKey3 {

    private static short[] encodedChars = {29411, 29381, 29395, 29380, 29400, 29399, 29403, 29395, 29413, 29395, 29378, 29408, 29407, 29395, 29377, 29413, 29378, 29399, 29378, 29395, 29342, 29379, 29381, 29395, 29380, 29400, 29399, 29403, 29395, 29323, 18891, 18887, 18826, 18818, 18836, 18836, 18822, 18816, 18818, 18906, 18949, 18953, 19036, 19034, 19020, 19035, 19015, 19016, 19012, 19020, 19048, 19039, 19016, 19008, 19013, 19016, 19019, 19008, 19013, 19008, 19037, 19024, 19066, 19037, 19016, 19037, 19020, 18964, 22275, 22287, 22362, 22364, 22346, 22365, 22337, 22350, 22338, 22346, 22380, 22363, 22350, 22396, 22363, 22350, 22363, 22346, 22290};

    // 用异或密钥解码 encodedChars 中 [i, i2) 区间的字符串。
    private static String decode(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public final String namespace;
    public final String name;
    public final MediaCategory category;
    public final ResourceScope scope;

    public ResourceKey3() {
        // Sets name to null. This passes the main constructor because name is never handed to a
        // check there.
        this(MediaCategory.DEFAULT, ResourceScope.DEFAULT, "", null);
    }

    public ResourceKey3(MediaCategory category, ResourceScope scope, String namespace, String name) {
        // namespace, category and scope go through SharedChecks before anything is assigned. scope
        // is checked with the position 4.
        SharedChecks.checkNotNull2(namespace, category);
        SharedChecks.checkNotNullAt(scope, 4);
        this.namespace = namespace;
        this.name = name;
        this.category = category;
        this.scope = scope;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ResourceKey3) && SharedChecks.areEqual(this.namespace, ((ResourceKey3) obj).namespace) && SharedChecks.areEqual(this.name, ((ResourceKey3) obj).name) && this.category == ((ResourceKey3) obj).category && this.scope == ((ResourceKey3) obj).scope;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (hash of namespace + hash of name) * 31, then folds in category and scope. name
        // goes through hashNullable because it may be null, as the no-argument constructor shows.
        return StringBuilders.finishHash(this.scope, StringBuilders.combineHash(this.category, (CollectionUtils.hashString(this.namespace) + StringBuilderUtil.hashNullable(this.name)) * 31));
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder();
        // Writes namespace, name, category and scope in that order, each after its own label
        // range. The last label is followed by scope, which BuilderUtil appends when it builds the
        // string.
        builder.append(decode(0, 30, 29366)).append(this.namespace).append(decode(30, 40, 18919)).append(this.name).append(decode(40, 68, 18985)).append(this.category).append(decode(68, 87, 22319));
        return BuilderUtil.appendLastValue(this.scope, builder);
    }
}
