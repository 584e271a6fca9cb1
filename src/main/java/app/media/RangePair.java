/*
 * Pairs two BufferQueue values and renders them in toString between fixed labels.
 */
package app.media;

public final class RangePair {
    private static short[] ENCODED = {16851, 16853, 16854, 16883, 16884, 16881, 16851, 16884, 16874, 16879, 16878, 16840,
            16885, 16886, 16886, 16885, 16876, 16895, 16872, 16818, 16875, 16879, 16895, 16879, 16895, 16894, 16807,
            21682, 21694, 21740, 21755, 21757, 21755, 21751, 21736, 21755, 21754, 21667};
    /**
     * Neither queue is checked or copied; toString reflects their state at the moment it is
     * called.
     */
    public final BufferQueue first;
    public final BufferQueue second;

    // Each char is the stored value XORed with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public RangePair(BufferQueue bufferQueue, BufferQueue bufferQueue2) {
        this.first = bufferQueue;
        this.second = bufferQueue2;
    }

    @Override
    public String toString() {
        // The text is a leading label, the first queue, a middle label, then the second queue,
        // which BuilderUtils.appendAndBuild appends before building the string.
        StringBuilder append = SharedHelpers.newBuilder().append(decode(0, 27, 16794));
        append.append(this.first);
        append.append(decode(27, 38, 21662));
        return BuilderUtils.appendAndBuild(this.second, append);
    }
}
