/*
 * Guards operations on a CameraThread. Each check first asks the thread whether it is active and,
 * if not, throws with the caller's operation text followed by a fixed suffix. checkOpen then also
 * throws unless the closed flag holds true, and setClosed changes that flag only after the
 * activity check passes. The flag is plain mutable state shared by both methods.
 */
package app.media;

public class StateGuard {
    public boolean closed;
    public final CameraThread gate;

    public StateGuard(CameraThread me) {
        this.gate = me;
    }

    /**
     * op starts the message, so callers pass readable wording; checkOpen and setClosed put their
     * own fixed text in front of it.
     */
    public final void checkActive(String op) {
        if (!this.gate.isActive()) {
            StringBuilder builder = SharedHelpers.builderOf(op);
            builder.append(decodeString(79, 96, -1406));
            throw ExceptionFactory.createException(ArrayUtil.errorContext(), builder);
        }
    }

    public final void checkOpen(String op) {
        // The activity check runs first, so an inactive thread reports that failure even when the
        // flag check would also fail.
        checkActive(SharedHelpers.concat(decodeString(0, 48, -5798), op, SharedHelpers.newBuilder()));
        if (!this.closed) {
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decodeString(48, 62, -9499));
            builder.append(op);
            builder.append(decodeString(62, 79, -114));
            throw SharedHelpers.newException(ArrayUtil.errorContext(), builder);
        }
    }

    public final void setClosed(boolean opened, String op) {
        checkActive(SharedHelpers.concat(decodeString(96, 149, -8050), op, SharedHelpers.newBuilder()));
        // When the thread is inactive, the exception is thrown before this assignment and the flag
        // keeps its old value.
        this.closed = opened;
    }

    // Decodes an XOR-obfuscated string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] strings = {
        -5863, -5829, -5836, -5766, -5835, -5836, -5834, -5853, -5766, -5831,
        -5838, -5825, -5831, -5839, -5766, -5837, -5828, -5766, -5846, -5848,
        -5825, -5846, -5829, -5848, -5825, -5826, -5766, -5835, -5836, -5766,
        -5842, -5838, -5825, -5766, -5867, -5846, -5842, -5837, -5831, -5766,
        -5842, -5838, -5848, -5825, -5829, -5826, -5772, -5766, -9557, -9590,
        -9583, -9531, -9579, -9577, -9600, -9579, -9596, -9577, -9600, -9599,
        -9505, -9531, -82, -51, -5, -4, -4, -21, -32, -6,
        -82, -6, -26, -4, -21, -17, -22, -76, -82, -1374,
        -1343, -1289, -1296, -1296, -1305, -1300, -1290, -1374, -1290, -1302,
        -1296, -1305, -1309, -1306, -1352, -1374, -7987, -7953, -7968, -8018,
        -7967, -7968, -7966, -7945, -8018, -7939, -7957, -7942, -8018, -7942,
        -7962, -7957, -8018, -7938, -7940, -7957, -7938, -7953, -7940, -7957,
        -7958, -8018, -7939, -7942, -7953, -7942, -7957, -8018, -7967, -7968,
        -8018, -7942, -7962, -7957, -8018, -7999, -7938, -7942, -7961, -7955,
        -8018, -7942, -7962, -7940, -7957, -7953, -7958, -8032, -8018
    };
}
