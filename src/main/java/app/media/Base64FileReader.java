/*
 * Streams a file obtained from the supplier through a Base64-encoding stream into an in-memory
 * buffer and returns the buffer as text. On an IOException it returns a message built from decoded
 * text plus the exception message, and does not throw. The decode helper rebuilds each text by
 * XORing a slice of the static short table with a per-call key.
 */
package app.media;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public final class Base64FileReader {

    public static final Map cache = CollectionFactory.newMap();
    public final Object lock = CollectionFactory.newObject();
    public final CacheHolderProvider fileSupplier;

    private static short[] modMap;
    private static final int modStartIndex = 0;

    static {
        modMap = new short[]{-7227, -7228, -7210, -7235, -7256, -7569, -7555, -7653, -7557, -7660, -7599, -7610, -7610, -7589, -7610, -7666, -7660, -7507, -7508, -7494, -7510, -7493, -7520, -7495, -7491, -7520, -7514, -7513, -7447, -7545, -7450, -7544};
    }

    public Base64FileReader(CacheHolderProvider cacheHolderProvider) {
        this.fileSupplier = cacheHolderProvider;
    }

    // Reads the supplied file and returns its contents Base64-encoded, or an error text if reading fails.
    public String readAsBase64() {
        try {
            File file = (File) fileSupplier.get();
            InputStream fileInputStream = ArrayFactory2.openInput(file);
            // The file length only presizes the buffer's initial capacity; the buffer still grows
            // if more bytes arrive than expected.
            int intValue = (int) file.length();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(intValue);
            OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 0);
            try {
                byte[] bArr = new byte[1024];
                while (true) {
                    int i = 0;
                    int read = fileInputStream.read(bArr);
                    if (read == -1) {
                        // Closing the Base64 stream flushes the final partial group and its
                        // padding, so it has to happen before the buffer is turned into a string;
                        // the finally block closes it a second time afterward.
                        base64OutputStream.close();
                        return byteArrayOutputStream.toString(decode(-7280, 0, 5));
                    }
                    // Only the bytes actually read in this pass are encoded, so a short final read
                    // does not carry stale bytes from the previous pass.
                    base64OutputStream.write(bArr, i, read);
                }
            } finally {
                fileInputStream.close();
                base64OutputStream.close();
            }
        } catch (IOException e) {
            String message = e.getMessage();
            if (message == null) {
                // Used when the exception carries no message of its own.
                message = decode(-7479, 17, 32);
            }
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decode(-7628, 5, 17));
            return AndroidUtils.appendSuffixed(message, builder);
        }
    }

    /**
     * Returns end minus start characters, character i being modMap[start + i] XOR key truncated to
     * a char; start and end must lie within the table.
     */
    private static String decode(int key, int start, int end) {
        char[] cArr = new char[end - start];
        for (int i = modStartIndex; i < end - start; i++) {
            cArr[i] = (char) (modMap[start + i] ^ key);
        }
        return new String(cArr);
    }
}
