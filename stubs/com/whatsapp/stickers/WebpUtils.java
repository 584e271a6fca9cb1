// Stand-in for the messenger's native sticker library: reads a WebP file's headers in Java.
package com.whatsapp.stickers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Reads the headers of WebP files.
 */
public class WebpUtils {
    /** What the file's headers tell, or null when it cannot be read or is not a WebP. */
    public WebpInfo readInfo(String path) {
        ByteBuffer file;
        try {
            file = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path))).order(ByteOrder.LITTLE_ENDIAN);
        } catch (IOException e) {
            return null;
        }
        if (file.remaining() < 12 || file.getInt(0) != 0x46464952 || file.getInt(8) != 0x50424557) {
            return null;
        }
        int width = 0;
        int height = 0;
        int frames = 0;
        int minDuration = Integer.MAX_VALUE;
        int position = 12;
        while (position + 8 <= file.limit()) {
            int type = file.getInt(position);
            int size = file.getInt(position + 4);
            int data = position + 8;
            if (size < 0 || data + size > file.limit()) {
                return null;
            }
            if (type == fourCc("VP8X") && size >= 10) {
                width = int24(file, data + 4) + 1;
                height = int24(file, data + 7) + 1;
            } else if (type == fourCc("ANMF") && size >= 16) {
                frames++;
                minDuration = Math.min(minDuration, int24(file, data + 12));
            } else if (type == fourCc("VP8L") && size >= 5 && width == 0) {
                int bits = file.getInt(data + 1);
                width = (bits & 0x3FFF) + 1;
                height = ((bits >>> 14) & 0x3FFF) + 1;
            } else if (type == fourCc("VP8 ") && size >= 10 && width == 0) {
                width = file.getShort(data + 6) & 0x3FFF;
                height = file.getShort(data + 8) & 0x3FFF;
            }
            position = data + size + (size & 1);
        }
        if (frames == 0) {
            return width == 0 ? null : new WebpInfo(width, height, 1, 0);
        }
        return new WebpInfo(width, height, frames, minDuration);
    }

    private static int fourCc(String name) {
        return name.charAt(0) | name.charAt(1) << 8 | name.charAt(2) << 16 | name.charAt(3) << 24;
    }

    private static int int24(ByteBuffer buffer, int offset) {
        return (buffer.get(offset) & 0xFF) | (buffer.get(offset + 1) & 0xFF) << 8 | (buffer.get(offset + 2) & 0xFF) << 16;
    }
}
