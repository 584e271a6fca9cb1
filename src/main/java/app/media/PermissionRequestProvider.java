/*
 * Creates a ScopedStateHolder from the host activity and a fixed permission string on each invoke.
 * The string is decoded once in the constructor from all 41 codes with key 630.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestProvider extends Lambda implements Function0 {
    private static short[] encodedChars = {535, 536, 530, 516, 537, 543, 530, 600, 518, 531, 516, 539, 543, 517, 517, 543, 537,
            536, 600, 545, 548, 575, 546, 563, 553, 563, 558, 546, 563, 548, 568, 567, 570, 553, 549, 546, 569, 548,
            567, 561, 563};
    /**
     * Because it is decoded once, every holder built by this instance receives the same string.
     */
    public final String permission;
    public final HostActivity activity;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public PermissionRequestProvider(HostActivity activity) {
        super(0);
        this.permission = decode(0, 41, 630);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Returns a new holder on every call, with no caching in this class.
        return new ScopedStateHolder(this.activity, this.permission);
    }
}
