// Stand-in for the camera library's native WebP encoder: writes lossless WebP frames, fewer colour bits at lower quality, in an animated WebP file.
package com.facebook.onecamera.modules.videoencoding.webp;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Encodes RGBA frames of one size: prepare, addFrame for each frame, then assemble the file. One
 * frame makes a still WebP; more make an animated one that loops for ever.
 */
public class WebPEncoder {
    /** The order in which the lengths of the code-length code are written. */
    private static final int[] CODE_LENGTH_ORDER = {17, 18, 0, 1, 2, 3, 4, 5, 16, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    private int width;
    private int height;
    private boolean alpha;
    private final List<byte[]> frames = new ArrayList<>();
    private final List<Integer> durations = new ArrayList<>();

    public void prepare(int width, int height, boolean alpha) {
        if (width <= 0 || height <= 0 || width > 16384 || height > 16384) {
            throw new IllegalArgumentException("Bad WebP size " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
        this.alpha = alpha;
        frames.clear();
        durations.clear();
    }

    /**
     * Adds a frame: the prepared size of premultiplied RGBA bytes from the buffer's start, shown for
     * durationMs. Quality 0 to 100 keeps 1 to 8 bits of each colour; the frame covers the whole
     * image, so the offsets must be 0.
     */
    public void addFrame(ByteBuffer rgba, int durationMs, int quality, int x, int y) {
        if (rgba.capacity() < width * height * 4 || x != 0 || y != 0) {
            throw new IllegalArgumentException("Frame does not fit the prepared " + width + "x" + height);
        }
        frames.add(encodeLossless(rgba, Math.max(1, Math.min(8, 1 + Math.max(0, quality) * 7 / 100))));
        durations.add(durationMs);
    }

    /** The WebP file of the frames added, from position 0 to its limit. */
    public ByteBuffer assemble() {
        if (frames.isEmpty()) {
            throw new IllegalStateException("No frames");
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write('W');
        body.write('E');
        body.write('B');
        body.write('P');
        if (frames.size() == 1) {
            chunk(body, "VP8L", frames.get(0));
        } else {
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            header.write(0x02 | (alpha ? 0x10 : 0));
            int24(header, 0);
            int24(header, width - 1);
            int24(header, height - 1);
            chunk(body, "VP8X", header.toByteArray());
            chunk(body, "ANIM", new byte[6]);
            for (int i = 0; i < frames.size(); i++) {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                int24(frame, 0);
                int24(frame, 0);
                int24(frame, width - 1);
                int24(frame, height - 1);
                int24(frame, durations.get(i));
                frame.write(0x02);
                chunk(frame, "VP8L", frames.get(i));
                chunk(body, "ANMF", frame.toByteArray());
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        chunk(file, "RIFF", body.toByteArray());
        return ByteBuffer.wrap(file.toByteArray());
    }

    private byte[] encodeLossless(ByteBuffer rgba, int bits) {
        Bits out = new Bits();
        out.write(0x2F, 8);
        out.write(width - 1, 14);
        out.write(height - 1, 14);
        out.write(alpha ? 1 : 0, 1);
        out.write(0, 3);
        out.write(0, 1); // no transforms
        out.write(0, 1); // no colour cache
        out.write(0, 1); // no meta prefix codes
        int[] colourSymbols = levels(bits);
        int[] alphaSymbols = levels(8);
        writeCode(out, colourSymbols, bits, 280); // green, with the unused length and cache symbols
        writeCode(out, colourSymbols, bits, 256); // red
        writeCode(out, colourSymbols, bits, 256); // blue
        writeCode(out, alphaSymbols, 8, 256); // alpha
        out.write(1, 1); // distance: a simple code of the one symbol 0, never used
        out.write(0, 1);
        out.write(0, 1);
        out.write(0, 1);
        int max = (1 << bits) - 1;
        for (int i = 0; i < width * height; i++) {
            int a = rgba.get(i * 4 + 3) & 0xFF;
            int r = unpremultiply(rgba.get(i * 4) & 0xFF, a);
            int g = unpremultiply(rgba.get(i * 4 + 1) & 0xFF, a);
            int b = unpremultiply(rgba.get(i * 4 + 2) & 0xFF, a);
            out.writeCode((g * max + 127) / 255, bits);
            out.writeCode((r * max + 127) / 255, bits);
            out.writeCode((b * max + 127) / 255, bits);
            out.writeCode(a, 8);
        }
        return out.toByteArray();
    }

    private static int unpremultiply(int colour, int alpha) {
        return alpha == 0 ? 0 : Math.min(255, (colour * 255 + alpha / 2) / alpha);
    }

    /** The 2^bits channel values that the levels stand for, spread over 0 to 255. */
    private static int[] levels(int bits) {
        int max = (1 << bits) - 1;
        int[] symbols = new int[max + 1];
        for (int level = 0; level <= max; level++) {
            symbols[level] = (level * 255 + max / 2) / max;
        }
        return symbols;
    }

    /**
     * A prefix code in which each of the symbols has a code of the given length (the k-th symbol the
     * code k) and the rest none: the lengths are written with a code-length code of the two lengths
     * 0 and the given one, one bit each.
     */
    private static void writeCode(Bits out, int[] symbols, int length, int alphabetSize) {
        out.write(0, 1);
        int count = 0;
        for (int i = 0; i < CODE_LENGTH_ORDER.length; i++) {
            if (CODE_LENGTH_ORDER[i] == length || CODE_LENGTH_ORDER[i] == 0) {
                count = Math.max(count, i + 1);
            }
        }
        out.write(count - 4, 4);
        for (int i = 0; i < count; i++) {
            out.write(CODE_LENGTH_ORDER[i] == length || CODE_LENGTH_ORDER[i] == 0 ? 1 : 0, 3);
        }
        out.write(0, 1); // a length for every symbol of the alphabet
        int next = 0;
        for (int symbol = 0; symbol < alphabetSize; symbol++) {
            boolean used = next < symbols.length && symbols[next] == symbol;
            out.writeCode(used ? 1 : 0, 1);
            if (used) {
                next++;
            }
        }
    }

    private static void chunk(ByteArrayOutputStream out, String fourCc, byte[] data) {
        for (int i = 0; i < 4; i++) {
            out.write(fourCc.charAt(i));
        }
        int size = data.length;
        out.write(size);
        out.write(size >> 8);
        out.write(size >> 16);
        out.write(size >> 24);
        out.write(data, 0, data.length);
        if ((size & 1) != 0) {
            out.write(0);
        }
    }

    private static void int24(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
    }

    /** Bits written from the lowest bit of each byte up. */
    private static final class Bits {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private long pending;
        private int count;

        void write(int value, int bits) {
            pending |= ((long) value & ((1L << bits) - 1)) << count;
            count += bits;
            while (count >= 8) {
                bytes.write((int) pending);
                pending >>>= 8;
                count -= 8;
            }
        }

        /** A prefix code: its first bit is the code's highest. */
        void writeCode(int code, int length) {
            write(Integer.reverse(code) >>> (32 - length), length);
        }

        byte[] toByteArray() {
            if (count > 0) {
                bytes.write((int) pending);
                pending = 0;
                count = 0;
            }
            return bytes.toByteArray();
        }
    }
}
