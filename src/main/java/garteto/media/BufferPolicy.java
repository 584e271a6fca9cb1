/*
 * Holds buffering limits for a player together with an Allocator and a byte target. The
 * constructor checks its arguments with checkAtLeast, then converts the millisecond values through
 * TimeUtil.msToUs. reset restores the byte target and, when asked, trims the allocator while
 * holding its lock.
 */
package garteto.media;

import garteto.allocation.Allocator;

public final class BufferPolicy {
    // Encoded chars for string concealment
    private static short[] encodedChars = new short[]{
        9229, 9242, 9225, 9225, 9226, 9245, 9257, 9216, 9245, 9279, 9219, 9230, 9238, 9229,
        9230, 9228, 9220, 9250, 9244, 1046, 938, 957, 942, 942, 941, 954, 910, 935, 954, 920, 932, 937, 945, 938,
        937, 939, 931, 905, 942, 956, 941, 954, 922, 941, 938, 957, 942, 942, 941, 954, 901, 955, 7934, 7930, 7933,
        7889, 7910, 7925, 7925, 7926, 7905, 7902, 7904, 10149, 10153, 10160, 10122, 10173, 10158, 10158, 10157,
        10170, 10117, 10171, 7970, 7969, 7971, 7979, 7938, 7989, 7974, 7974, 7973, 7986, 7940, 7989, 7986, 7969,
        7988, 7977, 7983, 7982, 7949, 7987, 703, 764, 766, 753, 753, 752, 747, 703, 765, 762, 703, 755, 762, 748,
        748, 703, 747, 759, 766, 753, 703
    };

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        int idx = 0;
        for (int i = start; i < end; i++) {
            chars[idx++] = (char)(encodedChars[i] ^ key);
        }
        return new String(chars);
    }

    public final Allocator allocator;
    public final long bufferForPlaybackUs;
    public final long bufferForRebufferUs;
    public final long maxBufferUs;
    public final long minBufferUs;
    public final int overrideTargetBufferBytes;
    /**
     * Starts at 13107200 bytes, which is 200 × 65536, and reset sets it back to that value
     * whenever overrideTargetBufferBytes is -1.
     */
    public int targetBufferBytes;
    public final long backBufferDurationUs;
    public boolean loadingFlag;

    public BufferPolicy() {
        this(new Allocator(),
                 '\u09c4',
                 '\u1388');
    }

    public BufferPolicy(Allocator allocator,
            int minBufferMs,
            int maxBufferMs) {
        // Both arguments must be non-negative and at most 50000. The last two checks compare
        // constants and always pass.
        checkAtLeast(minBufferMs, 0, decodeChars(0, 19, 9327), decodeChars(19, 20, 1062));
        checkAtLeast(maxBufferMs, 0, decodeChars(20, 52, 968), decodeChars(19, 20, 1062));
        checkAtLeast(50000, minBufferMs, decodeChars(52, 63, 7827), decodeChars(0, 19, 9327));
        checkAtLeast(50000, maxBufferMs, decodeChars(52, 63, 7827), decodeChars(20, 52, 968));
        checkAtLeast(50000, 50000, decodeChars(63, 74, 10184), decodeChars(52, 63, 7827));
        checkAtLeast(0, 0, decodeChars(74, 94, 8000), decodeChars(19, 20, 1062));
        this.allocator = allocator;
        // minBufferUs and maxBufferUs are both fixed at 50000 ms. The constructor arguments only
        // set bufferForPlaybackUs and bufferForRebufferUs; with the defaults, these come from 2500
        // ms and 5000 ms.
        this.minBufferUs = TimeUtil.msToUs(50000);
        this.maxBufferUs = TimeUtil.msToUs(50000);
        this.bufferForPlaybackUs = TimeUtil.msToUs(minBufferMs);
        this.bufferForRebufferUs = TimeUtil.msToUs(maxBufferMs);
        // -1 means no override. The constructor never sets another value, so reset always falls
        // back to 13107200.
        this.overrideTargetBufferBytes = -1;
        this.targetBufferBytes = 13107200;
        this.backBufferDurationUs = TimeUtil.msToUs(0);
    }

    /**
     * Fails through Assertions.checkArgument when value is below min. The message joins name, a
     * fixed decoded middle and minName. Example: checkAtLeast(-1, 0, ...) fails, and
     * checkAtLeast(0, 0, ...) passes.
     */
    public static void checkAtLeast(int value, int min, java.lang.String name, java.lang.String minName) {
        boolean valueIsAtLeast;
        if (value >= min) {
            valueIsAtLeast = true;
        } else {
            valueIsAtLeast = false;
        }
        Assertions.checkArgument(name + decodeChars(94, 115, 671) + minName, valueIsAtLeast);
    }

    /**
     * Despite its name, the parameter is only a flag for whether to trim the allocator. The target
     * and loadingFlag are reset either way. Locking the allocator keeps the trimOnReset read and
     * the resize together.
     */
    public void reset(boolean targetBufferBytes) {
        int overrideTargetBufferBytes = this.overrideTargetBufferBytes;
        this.targetBufferBytes = overrideTargetBufferBytes == -1 ? 13107200 : overrideTargetBufferBytes;
        this.loadingFlag = false;
        if (targetBufferBytes) {
            Allocator allocator = this.allocator;
            synchronized (allocator) {
                if (allocator.trimOnReset) {
                    allocator.setTargetBufferSize(0);
                }
            }
        }
    }
}
