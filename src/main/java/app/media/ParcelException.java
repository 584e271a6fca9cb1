/*
 * Unchecked exception whose message combines caller text with the parcel's read position and total
 * data size at construction time.
 */
package app.media;

import android.os.Parcel;

public class ParcelException extends RuntimeException {

    private static short[] encodedStrings = {4799, 4815, 4862, 4845, 4860, 4858, 4851, 4773, 4799, 4847, 4848, 4844, 4770, 8165, 8118, 8108, 8127, 8096, 8184};

    /**
     * Both message pieces come from one array, split at index 13 and using different keys.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ParcelException(Parcel parcel, String str) {
        super(describeParcel(parcel, str));
    }

    /**
     * Takes str, appends a 13-char label and the data position, then passes a 6-char label and the
     * data size to buildMessage.
     */
    private static String describeParcel(Parcel parcel, String str) {
        int dataPosition = parcel.dataPosition();
        int dataSize = parcel.dataSize();
        StringBuilder builder = SharedHelpers.newBuilder(str).append(decodeString(0, 13, 4767)).append(dataPosition);
        return SharedHelpers.buildMessage(decodeString(13, 19, 8133), builder, dataSize);
    }
}
