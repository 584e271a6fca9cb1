/*
 * Immutable value object built on a CacheKind that must not be null, plus a String, an Integer and
 * two UUIDs. equals and hashCode both cover all five fields, so two instances built from equal
 * arguments compare and hash alike.
 */
package app.media;

import java.util.UUID;

public final class CacheEntryInfo extends BaseState {
    public final CacheKind cacheKind;
    public final String kind;
    public final Integer name;
    public final UUID callback;
    public final UUID listener;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {-22319, -22291, -22300, -22282, -22333, -22286, -23247, -23278, -23266, -23268, -23279, -23254, -23276, -23269, -23276, -23403, -23381, -23388, -23381, -23418, -23381, -23376, -23385, -23391, -23370, -23423, -23378, -23381, -23385, -23380, -23370, -23216, -23186, -23199, -23186, -23229, -23186, -23179, -23198, -23196, -23181};
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheEntryInfo) {
            CacheEntryInfo other = (CacheEntryInfo) obj;
            // cacheKind is compared by reference with ==, the other four fields through
            // SharedChecks.areEqual; any mismatch, or an argument of another type, falls through
            // to false.
            if (this.cacheKind == other.cacheKind && SharedChecks.areEqual(this.kind, other.kind) && SharedChecks.areEqual(this.name, other.name) && SharedChecks.areEqual(this.callback, other.callback) && SharedChecks.areEqual(this.listener, other.listener)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public int hashCode() {
        String label;
        // The first two fields are summed before a single multiply by 31; then the name part is
        // added, and callback and listener are each folded in with a further multiply by 31.
        int hashCode = ((CoreUtils.hashOf(this.cacheKind) + ValueUtils.hashOrZero(this.kind)) * 31);
        int hashCode2;
        if (this.name == null) {
            hashCode2 = 0;
        } else {
            int intValue = this.name.intValue();
            // A non-null name picks one of four table labels: 1, 2 and 3 each get their own, and
            // every other value gets the default. The label's hashCode plus the value itself is
            // the contribution, so name 7 gives the default label's hashCode plus 7, while a null
            // name gives 0.
            switch (intValue) {
                case 1:
                    label = decodeString(31, 41, -23289);
                    break;
                case 2:
                    label = decodeString(15, 31, -23358);
                    break;
                case 3:
                    label = decodeString(6, 15, -23171);
                    break;
                default:
                    label = decodeString(0, 6, -22398);
                    break;
            }
            hashCode2 = label.hashCode() + intValue;
        }
        return ((hashCode + hashCode2) * 31 + CoreUtils.hashOrZero(this.callback)) * 31 + HashUtils.hashOrZero(this.listener);
    }
    
    public  CacheEntryInfo(CacheKind baseTypeDecl, Integer num, String str, UUID jobScheduler, UUID hashCode){
        super();
        SharedChecks.checkNotNullParameter(baseTypeDecl, 1);
        this.cacheKind = baseTypeDecl;
        // The String argument, third in the list, is stored in kind, and the Integer argument,
        // second in the list, is stored in name.
        this.kind = str;
        this.name = num;
        this.callback = jobScheduler;
        this.listener = hashCode;
    }
}
