/*
 * Writes a package's last update time to a fixed-named file inside a given directory, as one
 * 8-byte big-endian long written by DataOutputStream. Any IOException during opening, writing or
 * closing is dropped, so callers never see a failure. Also exposes a shared NoOpListener as
 * UPDATE_LISTENER.
 */
package app.media;

import android.content.pm.PackageInfo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class UpdateTimeWriter {
    private static short[] encodedStrings = {(short)-6917, (short)-6919, (short)-6940, (short)-6931, (short)-6942, (short)-6937, (short)-6930, (short)-6942, (short)-6939, (short)-6920, (short)-6913, (short)-6934, (short)-6937, (short)-6937, (short)-6930, (short)-6919, (short)-6956, (short)-6917, (short)-6919, (short)-6940, (short)-6931, (short)-6942, (short)-6937, (short)-6930, (short)-6948, (short)-6919, (short)-6942, (short)-6913, (short)-6913, (short)-6930, (short)-6939, (short)-6963, (short)-6940, (short)-6919, (short)-6956, (short)-6937, (short)-6934, (short)-6920, (short)-6913, (short)-6946, (short)-6917, (short)-6929, (short)-6934, (short)-6913, (short)-6930, (short)-6945, (short)-6942, (short)-6938, (short)-6930, (short)-7003, (short)-6929, (short)-6934, (short)-6913};
    public static final UpdateListener UPDATE_LISTENER = new NoOpListener();

    // XOR-decodes the slice [start, end) of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (encodedStrings[start + k] ^ key);
        }
        return new String(chars);
    }

    public static void saveLastUpdateTime(PackageInfo packageInfo, File file) {
        // The file name is decoded from all 53 entries of encodedStrings.
        File target = CollectionFactory.resolveChild(file, decode(0, 53, -7029));
        try {
            // A failure to open the stream that surfaces as an IOException is caught by the outer
            // handler, like any other write failure.
            FileOutputStream fileOutputStream = ArrayFactory2.newFileOutput(target);
            DataOutputStream dataOutputStream = new DataOutputStream(fileOutputStream);
            try {
                dataOutputStream.writeLong(packageInfo.lastUpdateTime);
            } catch (Throwable th) {
                try {
                    dataOutputStream.close();
                } catch (Throwable closeError) {
                    SuppressionUtils.addSuppressed(th, closeError);
                }
                throw th;
            }
            // Closing the DataOutputStream flushes it and closes the underlying FileOutputStream;
            // an IOException from this close is also swallowed below.
            dataOutputStream.close();
        } catch (IOException e) {
            // the timestamp file is optional; write failures are ignored
        }
    }
}
