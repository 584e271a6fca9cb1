/*
 * A growable array of long values. add doubles the backing array when it is full and writes each
 * value one slot past the current size. toString renders every slot of the backing array and wraps
 * the slot at index size in markers.
 */
package app.media;

public final class LongList {
    private static short[] ENCODED = {19308, 19228, 19263, 19262, 19255, 19203, 19236, 19249, 19251, 19259, 19312, 19238,
            19253, 19251, 19236, 19263, 19234, 19306, 19211, 22365, 22365, 21083, 21083, 20565, 20534};
    public long[] values;
    public int size;

    // Decodes the slice [start, end) of ENCODED by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int n = 0; n < end - start; n++) {
            chars[n] = (char) (ENCODED[start + n] ^ key);
        }
        return new String(chars);
    }

    public final void add(long value) {
        long[] array = this.values;
        int length = array.length;
        // Grows when index size + 1 would fall just past the end; e.g. length 4 and size 3 give a
        // new array of 8, the value lands at index 4 and size becomes 4.
        if (length == this.size + 1) {
            long[] copyOf = new long[length * 2];
            System.arraycopy(array, 0, copyOf, 0, length);
            this.values = copyOf;
            array = copyOf;
        }
        // Because of the pre-increment, size ends as the index of the newest value, so add never
        // writes index 0.
        array[++this.size] = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        sb.append(decode(0, 19, 19280));
        int index = 0;
        // Iterates the whole backing array, unused capacity included, not just the slots up to
        // size.
        for (long item : this.values) {
            if (index != 0) {
                ExceptionFactory2.appendSeparator(sb);
            }
            if (index == this.size) {
                sb.append(decode(19, 21, 22371));
            }
            sb.append(item);
            if (index == this.size) {
                sb.append(decode(21, 23, 21095));
            }
            index++;
        }
        String sb2 = SharedHelpers.appendAndBuild(decode(23, 25, 20488), sb);
        SharedChecks.checkResult(sb2);
        return sb2;
    }
}
