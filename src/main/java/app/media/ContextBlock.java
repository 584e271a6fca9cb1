/*
 * Pairs a no-argument function with a ScopedTask and uses both only to build its toString text.
 * The string joins decoded table slices, the object's hash code in hex, an optional bracketed name
 * read from the context's NameElement, and the value returned by invoking the block. The holder
 * and the finished builder then go to FormatUtils.appendAndClose.
 */
package app.media;

import kotlin.jvm.functions.Function0;

public final class ContextBlock {
    private static short[] encoded = {18987, 18972, 18952, 18956, 18972, 18954, 18957, 19001, 17343, 17354, 21495, 29036, 29050, 29053, 29053, 29034, 29025, 29051, 29005, 29024, 29050, 29025, 29035, 29052, 28967, 28966, 28978, 24519, 24523, 24456, 24452, 24453, 24479, 24450, 24453, 24478, 24458, 24479, 24450, 24452, 24453, 24534};

    // Decodes an XOR-masked slice of the string table.
    private static String decode(int i, int i2, int i3) {
        // Copies encoded[i..i2) with each entry XORed by i3. An i2 below i gives a negative array
        // size and throws, and an i2 past the table end throws an index exception.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final Function0 block;

    public final ScopedTask context;

    public ContextBlock(Function0 block, ScopedTask context) {
        this.block = block;
        this.context = context;
    }

    public final Function0 getBlock() {
        return this.block;
    }

    public final ScopedTask getContext() {
        return this.context;
    }

    @Override
    public String toString() {
        String str;
        // The context field is read through its ContextHolder type, so the getContext() call below
        // is ContextHolder's method and not this class's getter.
        ContextHolder holder = this.context;
        NameElement coroutineName = holder.getContext().get(NameElement.KEY);
        if (coroutineName != null) {
            str = coroutineName.getName();
        } else {
            str = null;
        }
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 8, 19065));
        // Radix 16 gives lowercase hex, so a hash of 255 prints as "ff", and a negative hash of -1
        // prints as "-1".
        String hash = Integer.toString(this.hashCode(), 16);
        SharedChecks.checkNotNullValue(hash);
        StringBuilder builder1 = builder.append(hash);
        String str2;
        // The same one-entry fallback slice is used when there is no name and when the bracketed
        // build returns null.
        if (str != null) {
            StringBuilder builder2 = SharedHelpers.newBuilder().append('[').append(str);
            str2 = SharedHelpers.appendAndBuild(decode(8, 10, 17378), builder2);
            if (str2 == null) {
                str2 = decode(10, 11, 21471);
            }
        } else {
            str2 = decode(10, 11, 21471);
        }
        // block.invoke() runs on every toString call, so any side effect of the block repeats each
        // time the object is printed.
        return FormatUtils.appendAndClose(holder,
                builder1.append(str2).append(decode(11, 27, 28943)).append(this.block.invoke()).append(decode(27, 42, 24555)));
    }
}
