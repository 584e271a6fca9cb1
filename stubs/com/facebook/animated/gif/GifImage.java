// Stand-in for Fresco's animated GIF image (a native decoder as served, which the host cannot load): reads a GIF's frames in Java.
package com.facebook.animated.gif;

import java.util.ArrayList;
import java.util.List;

/**
 * A decoded GIF: its size, its frames and their durations.
 */
public class GifImage {
    private final int width;
    private final int height;
    private final List<GifFrame> frames;

    private GifImage(int width, int height, List<GifFrame> frames) {
        this.width = width;
        this.height = height;
        this.frames = frames;
    }

    /** Reads the GIF in the bytes; throws IllegalArgumentException when they are not a GIF. */
    public static GifImage createFromByteArray(byte[] bytes) {
        Reader in = new Reader(bytes);
        String signature = in.text(6);
        if (!signature.equals("GIF87a") && !signature.equals("GIF89a")) {
            throw new IllegalArgumentException("Not a GIF");
        }
        int width = in.u16();
        int height = in.u16();
        int packed = in.u8();
        in.u8();
        in.u8();
        int[] globalColors = (packed & 0x80) != 0 ? in.colors(2 << (packed & 7)) : null;
        List<GifFrame> frames = new ArrayList<>();
        int delayMs = 0;
        int disposal = 0;
        int transparentIndex = -1;
        while (true) {
            int block = in.u8();
            if (block == 0x21) {
                int label = in.u8();
                if (label == 0xF9) {
                    in.u8();
                    int flags = in.u8();
                    delayMs = in.u16() * 10;
                    int index = in.u8();
                    in.u8();
                    disposal = (flags >> 2) & 7;
                    transparentIndex = (flags & 1) != 0 ? index : -1;
                } else {
                    in.skipBlocks();
                }
            } else if (block == 0x2C) {
                int x = in.u16();
                int y = in.u16();
                int frameWidth = in.u16();
                int frameHeight = in.u16();
                int framePacked = in.u8();
                int[] colors = (framePacked & 0x80) != 0 ? in.colors(2 << (framePacked & 7)) : globalColors;
                if (colors == null) {
                    throw new IllegalArgumentException("GIF frame without colours");
                }
                int minCodeSize = in.u8();
                byte[] indices = decodeLzw(in.blocks(), minCodeSize, frameWidth * frameHeight);
                if ((framePacked & 0x40) != 0) {
                    indices = deinterlace(indices, frameWidth, frameHeight);
                }
                int[] pixels = new int[frameWidth * frameHeight];
                for (int i = 0; i < pixels.length; i++) {
                    int index = indices[i] & 0xFF;
                    pixels[i] = index == transparentIndex || index >= colors.length ? 0 : colors[index];
                }
                frames.add(new GifFrame(x, y, frameWidth, frameHeight, delayMs, disposal, pixels));
                delayMs = 0;
                disposal = 0;
                transparentIndex = -1;
            } else if (block == 0x3B || block < 0) {
                break;
            } else {
                throw new IllegalArgumentException("Broken GIF block " + block);
            }
        }
        return new GifImage(width, height, frames);
    }

    private static byte[] decodeLzw(byte[] data, int minCodeSize, int pixelCount) {
        byte[] out = new byte[pixelCount];
        int clear = 1 << minCodeSize;
        int end = clear + 1;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int next = clear + 2;
        int previous = -1;
        int first = 0;
        int bits = 0;
        int bitCount = 0;
        int position = 0;
        int written = 0;
        while (written < pixelCount) {
            while (bitCount < codeSize && position < data.length) {
                bits |= (data[position++] & 0xFF) << bitCount;
                bitCount += 8;
            }
            if (bitCount < codeSize) {
                break;
            }
            int code = bits & ((1 << codeSize) - 1);
            bits >>>= codeSize;
            bitCount -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                next = clear + 2;
                previous = -1;
                continue;
            }
            if (code == end) {
                break;
            }
            if (previous == -1) {
                out[written++] = suffix[code];
                previous = code;
                first = code;
                continue;
            }
            int current = code;
            int top = 0;
            if (code >= next) {
                stack[top++] = (byte) first;
                current = previous;
            }
            while (current >= clear) {
                stack[top++] = suffix[current];
                current = prefix[current];
            }
            first = suffix[current] & 0xFF;
            stack[top++] = (byte) first;
            while (top > 0 && written < pixelCount) {
                out[written++] = stack[--top];
            }
            if (next < 4096) {
                prefix[next] = (short) previous;
                suffix[next] = (byte) first;
                next++;
                if (next == 1 << codeSize && codeSize < 12) {
                    codeSize++;
                }
            }
            previous = code;
        }
        return out;
    }

    private static byte[] deinterlace(byte[] rows, int width, int height) {
        byte[] out = new byte[rows.length];
        int row = 0;
        int[][] passes = {{0, 8}, {4, 8}, {2, 4}, {1, 2}};
        for (int[] pass : passes) {
            for (int y = pass[0]; y < height; y += pass[1]) {
                System.arraycopy(rows, row++ * width, out, y * width, width);
            }
        }
        return out;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** The frames' durations added up, in milliseconds. */
    public int getDuration() {
        int duration = 0;
        for (GifFrame frame : frames) {
            duration += frame.getDurationMs();
        }
        return duration;
    }

    public GifFrame getFrame(int index) {
        return frames.get(index);
    }

    /** Lets go of the decoded frames. */
    public void dispose() {
        frames.clear();
    }

    private static final class Reader {
        private final byte[] bytes;
        private int position;

        Reader(byte[] bytes) {
            this.bytes = bytes;
        }

        int u8() {
            return position < bytes.length ? bytes[position++] & 0xFF : -1;
        }

        int u16() {
            return u8() | (u8() << 8);
        }

        String text(int length) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < length; i++) {
                text.append((char) u8());
            }
            return text.toString();
        }

        int[] colors(int count) {
            int[] colors = new int[count];
            for (int i = 0; i < count; i++) {
                colors[i] = 0xFF000000 | (u8() << 16) | (u8() << 8) | u8();
            }
            return colors;
        }

        byte[] blocks() {
            java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
            for (int size; (size = u8()) > 0; ) {
                data.write(bytes, position, Math.min(size, bytes.length - position));
                position += size;
            }
            return data.toByteArray();
        }

        void skipBlocks() {
            for (int size; (size = u8()) > 0; ) {
                position += size;
            }
        }
    }
}
