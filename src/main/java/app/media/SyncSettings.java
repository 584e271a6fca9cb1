/*
 * Ten sync settings with value-based equals, hashCode and toString, all three built from every
 * field. The no-argument constructor passes a SyncPolicy built with a null first argument and
 * three false flags, null for the timeout and the endpoint, true for enabled and false for every
 * other flag. toString takes its labels from the static table through decode.
 */
package app.media;

public final class SyncSettings {
    /**
     * toString reads the slices one after another, from 0 to 200; the boundaries and keys there
     * must stay in step with this table.
     */
    private static short[] encoded = {29524, 29547, 29543, 29557, 29521, 29558, 29539, 29558, 29543, 29482, 29556, 29547, 29543, 29557, 29524, 29547, 29553, 29547, 29536, 29550, 29543, 29503, 20298, 20294, 20224, 20243, 20234, 20234, 20274, 20233, 20225, 20225, 20234, 20227, 20272, 20239, 20245, 20239, 20228, 20234, 20227, 20315, 17534, 17522, 17461, 17470, 17459, 17441, 17441, 17463, 17441, 17409, 17463, 17470, 17463, 17457, 17446, 17463, 17462, 17519, 21552, 21564, 21631, 21619, 21618, 21618, 21625, 21631, 21608, 21621, 21618, 21627, 21537, 22559, 22547, 22618, 22592, 22640, 22620, 22621, 22621, 22614, 22608, 22599, 22614, 22615, 22542, 16560, 16572, 16629, 16623, 16591, 16616, 16637, 16616, 16617, 16623, 16597, 16626, 16632, 16629, 16639, 16637, 16616, 16627, 16622, 16586, 16629, 16623, 16629, 16638, 16624, 16633, 16545, 23690, 23686, 23765, 23762, 23751, 23762, 23763, 23765, 23791, 23752, 23746, 23759, 23749, 23751, 23762, 23753, 23764, 23792, 23759, 23747, 23761, 23797, 23762, 23751, 23762, 23747, 23707, 17003, 16999, 16942, 16948, 16915, 16936, 16936, 16939, 16947, 16942, 16951, 16913, 16942, 16948, 16942, 16933, 16939, 16930, 17018, 20555, 20551, 20499, 20488, 20488, 20491, 20499, 20494, 20503, 20531, 20482, 20511, 20499, 20533, 20482, 20500, 20570, 22830, 22818, 22902, 22893, 22893, 22894, 22902, 22891, 22898, 22870, 22887, 22906, 22902, 22865, 22902, 22896, 22891, 22892, 22885, 22857, 22887, 22907, 22847};
    /**
     * This is the only non-final field. equals and hashCode both read it, so changing it changes
     * both results.
     */
    public boolean enabled;
    public final boolean autoSave;
    public final boolean retryOnError;
    public final boolean compressed;
    public final boolean secure;
    public final boolean verbose;
    public final SyncPolicy policy;
    public final boolean offlineMode;
    public final Integer timeoutMillis;
    public final String endpoint;

    // Decodes the XOR-masked slice [i, i2) of the table with key i3.
    private static String decode(int i, int i2, int i3) {
        // The caller must keep 0 <= i <= i2 <= encoded.length; the resulting string has i2 - i
        // chars.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public SyncSettings() {
        // The arguments are the policy, then the timeout, then the endpoint, then seven booleans
        // in field order from enabled to offlineMode.
        this(new SyncPolicy(null, false, false, false), null, null, true, false, false, false, false, false, false);
    }

    /**
     * z to z6 map to enabled through verbose in order, and z7 maps to offlineMode.
     */
    public SyncSettings(SyncPolicy syncPolicy, Integer num, String str, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7) {
        this.enabled = z;
        this.autoSave = z2;
        this.retryOnError = z3;
        this.compressed = z4;
        this.secure = z5;
        this.verbose = z6;
        this.policy = syncPolicy;
        this.offlineMode = z7;
        this.timeoutMillis = num;
        this.endpoint = str;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // When obj is this same instance, control goes to the final return true.
        if (this != obj) {
            if (obj instanceof SyncSettings) {
                SyncSettings syncSettings = (SyncSettings) obj;
                // The primitive flags use ==. policy, timeoutMillis and endpoint go through
                // SharedChecks.areEqual.
                if (this.enabled == syncSettings.enabled && this.autoSave == syncSettings.autoSave && this.retryOnError == syncSettings.retryOnError && this.compressed == syncSettings.compressed && this.secure == syncSettings.secure && this.verbose == syncSettings.verbose && SharedChecks.areEqual(this.policy, syncSettings.policy) && this.offlineMode == syncSettings.offlineMode && SharedChecks.areEqual(this.timeoutMillis, syncSettings.timeoutMillis) && SharedChecks.areEqual(this.endpoint, syncSettings.endpoint)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // hashBoolean(enabled) seeds the value. Each combine folds the next boolean in declaration
        // order, and then the policy, offlineMode, timeoutMillis and endpoint are folded in.
        // Objects that are equal under equals feed identical inputs and so get identical hashes.
        int combined = BooleanHasher.combine(BooleanHasher.combine(BooleanHasher.combine(BooleanHasher.combine(BooleanHasher.combine(CollectionUtils3.hashBoolean(this.enabled), this.autoSave), this.retryOnError), this.compressed), this.secure), this.verbose);
        return (BooleanHasher.combine(StringBuilders.hashWith(this.policy, combined), this.offlineMode) + StringBuilders.hashOf(this.timeoutMillis)) * 31 + Checksums.hashString(this.endpoint);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder newBuilder = StringBuilders.newBuilder();
        // The labels and the fields alternate. StringBuilderUtil.finish appends endpoint and
        // produces the result. A null policy or timeout is appended as "null" by append(Object).
        newBuilder.append(decode(0, 22, 29442));
        newBuilder.append(this.enabled);
        newBuilder.append(decode(22, 42, 20326));
        newBuilder.append(this.autoSave);
        newBuilder.append(decode(42, 60, 17490));
        newBuilder.append(this.retryOnError);
        newBuilder.append(decode(60, 73, 21532));
        newBuilder.append(this.compressed);
        newBuilder.append(decode(73, 87, 22579));
        newBuilder.append(this.secure);
        newBuilder.append(decode(87, 114, 16540));
        newBuilder.append(this.verbose);
        newBuilder.append(decode(114, 141, 23718));
        newBuilder.append(this.policy);
        newBuilder.append(decode(141, 160, 16967));
        newBuilder.append(this.offlineMode);
        newBuilder.append(decode(160, 177, 20583));
        newBuilder.append(this.timeoutMillis);
        newBuilder.append(decode(177, 200, 22786));
        return StringBuilderUtil.finish(this.endpoint, newBuilder);
    }
}
