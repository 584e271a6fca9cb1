/*
 * Immutable value of an Integer code, a float ratio and a long stamp. hashCode and toString both
 * map code to one of three decoded labels: one for 0, one for 1 and one for any other value. They
 * use that label alongside the raw fields, while equals compares the raw code instead. The
 * constant 1.0F is folded into the hash and printed in the text form between the label and ratio.
 */
package app.media;

public final class MixedValue {
    
    private static short[] encoded = {-17733,-17749,-17751,-17756,-17747,-17737,-17743,-30698,-30714,-30716,-30711,-30720,-30694,-30691,-19454,-19441,-19437,-19445,-19454,22368,22338,22357,22339,22339,22357,22356,22371,22340,22353,22340,22357,22385,22366,22361,22365,22353,22340,22361,22367,22366,22296,22336,22338,22367,22336,22357,22338,22340,22345,22285,20586,20602,20600,20597,20604,20582,20576,29808,29820,29743,29736,29757,29742,29736,29706,29757,29744,29737,29753,29793,28981,28985,29052,29047,29053,29007,29048,29045,29036,29052,28964,23244,23232,23172,23189,23186,23169,23188,23177,23183,23182,23213,23187,23261,29669,29672,29684,29676,29669,18427,18411,18409,18404,18413,18423,18416};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final Integer code;
    
    public final float ratio;
    
    public final long stamp;
    
    public MixedValue(Integer code, float ratio, long stamp) {
        this.code = code;
        this.ratio = ratio;
        this.stamp = stamp;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MixedValue)) return false;
        MixedValue that = (MixedValue) o;
        if (!(SharedChecks.areEqual(this.code, that.code))) return false;
        if (!(Float.compare(1.0F, 1.0F) == 0)) return false;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        if (!(Float.compare(this.ratio, that.ratio) == 0)) return false;
        if (!(this.stamp == that.stamp)) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // code is unboxed here, so a null code makes hashCode throw NullPointerException; toString
        // unboxes it the same way.
        int value = code.intValue();
        String label;
        switch (value) {
            case 0:
                label = decode(14, 19, -19389);
                break;
            case 1:
                label = decode(7, 14, -30651);
                break;
            default:
                label = decode(0, 7, -17688);
                break;
        }
        // The hash is built as (label hash + code) * 31, then 1.0F is mixed in, then ratio, and
        // finally stamp via addLongHash. With code 5, the default-branch label is used and 5 is
        // added to its hash.
        int hash = DataClassSupport.addFloatHash(DataClassSupport.addFloatHash((label.hashCode() + value) * 31, 1.0F), ratio);
        return DataClassSupport.addLongHash(stamp, hash);
    }
    
    @Override public String toString() {
        StringBuilder builder = DataClassSupport.newBuilder().append(decode(19, 50, 22320));
        String label;
        switch (code.intValue()) {
            case 0:
                label = decode(94, 99, 29604);
                break;
            case 1:
                label = decode(99, 106, 18344);
                break;
            default:
                label = decode(50, 57, 20537);
                break;
        }
        return ToStringEndings.finishWithLong(builder.append(label).append(decode(57, 70, 29788)).append(1.0F).append(decode(70, 81, 28953)).append(ratio)
                .append(decode(81, 94, 23264)), stamp);
    }
}
