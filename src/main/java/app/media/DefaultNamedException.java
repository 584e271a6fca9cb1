/*
 * A CameraServiceException that takes no arguments and adds no state; each construction builds its
 * message by decoding a fixed slice of the table below.
 */
package app.media;

public class DefaultNamedException extends CameraServiceException {
    public DefaultNamedException() {
        // The slice runs from offset 0 to 26 with key 4364, so the message has 26 characters.
        super(decodeString(0, 26, 4364));
    }

    // XOR-decodes the slice [i, i2) of the table with key i3.
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        int i4 = 0;
        while (i4 < i2 - i) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
            i4++;
        }
        return new String(cArr);
    }

    private static short[] encoded = {4418, 4451, 4396, 4463, 4461, 4449, 4457, 4478, 4461, 4479, 4396, 4458, 4451,
            4473, 4450, 4456, 4396, 4451, 4450, 4396, 4456, 4457, 4474, 4453, 4463, 4457};
}
