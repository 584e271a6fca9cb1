/*
 * Unchecked exception carrying a numeric camera error code, whose getMessage appends a reason for
 * that code to the message given at construction. Codes 1, 2 and 100 each get fixed text. Any
 * other code gets a prefix followed by the number.
 */
package app.media;

public class CameraErrorException extends RuntimeException {

    private static short[] encodedStrings = {7859, 7848, 7860, 7865, 7854, 7924, 8462, 8472, 8463, 8459, 8472, 8463, 8482, 8473, 8468, 8472, 8473, 13557, 13542, 13561, 13555, 13540, 13557, 13556, 9721, 9698, 9703, 9698, 9699, 9723, 9698};
    /**
     * Set once by the constructor and read only by getMessage to choose the reason text.
     */
    public final int mCameraError;

    /**
     * Each char is the stored short at start + index XORed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public CameraErrorException(int cameraError, String message) {
        super(message);
        this.mCameraError = cameraError;
    }

    @Override
    public String getMessage() {
        StringBuilder newBuilder = SharedHelpers.newBuilder();
        String reason;
        int code = this.mCameraError;
        switch (code) {
            case 1:
                reason = decodeString(24, 31, 9612);
                break;
            case 2:
                reason = decodeString(17, 24, 13456);
                break;
            case 100:
                reason = decodeString(6, 17, 8573);
                break;
            default:
                // Unlisted codes, e.g. 7, give the decoded prefix with 7 appended.
                reason = ArrayBuilder.describeCode(SharedHelpers.newBuilder().append(decodeString(0, 6, 7900)).append(code));
                break;
        }
        ArrayUtil.appendMessage(newBuilder, reason);
        // The reason is combined with the original message from super.getMessage().
        return SharedHelpers.joinMessage(super.getMessage(), newBuilder);
    }
}
