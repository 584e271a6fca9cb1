/*
 * Builds an enum descriptor from the owner's entries. It creates an EnumDescriptorImpl sized to
 * the entry count and adds one element per constant, named by Enum.name(), in array order. The
 * serial name is decoded once, in the constructor.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnumDescriptorBuilder extends Lambda implements Function0 {
    public final String serialName;
    public final EnumDescriptorSource owner;

    private static String decodeChars(int start, int end, short s) {
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            int start_index = start + i;
            out[i] = (char) (encodedChars[start_index] ^ s);
        }
        return new String(out);
    };
    private static short[] encodedChars = {
            3946, 3942, 3940, 3879, 3950, 3947, 3966, 3937, 3944, 3965, 3962, 3944,
            3961, 3961, 3879, 3944, 3963, 3948, 3951, 3951, 3948, 3946, 3965, 3962,
            3879, 3940, 3942, 3949, 3948, 3941, 3879, 3912, 3963, 3916, 3951, 3951,
            3948, 3946, 3965, 3962, 3914, 3944, 3965, 3948, 3950, 3942, 3963, 3952};

    public EnumDescriptorBuilder(EnumDescriptorSource owner) {
        super(0);
        String name = decodeChars(0, 48, (short)3849);
        this.owner = owner;
        this.serialName = name;
    }

    @Override
    public Object invoke() {
        Enum[] enumsArray = this.owner.entries;
        EnumDescriptorImpl enumDescriptorImpl = new EnumDescriptorImpl(this.serialName, enumsArray.length);
        // i is the last index. With an empty entries array it is -1, so the loop is skipped and
        // the descriptor has no elements. With three entries the loop adds indices 0, 1 and 2 and
        // stops when idx equals 2.
        int i = enumsArray.length - 1;
        if (i >= 0) {
            int idx = 0;
            while (true) {
                enumDescriptorImpl.addElement(enumsArray[idx].name(),  false);
                if (idx == i) {
                    break;
                } else {
                    idx++;
                }
            }
        }

        return enumDescriptorImpl;
    }
}
