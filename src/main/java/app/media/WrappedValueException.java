/*
 * Defines an exception that carries the offending WriterEntry in actual, with a fixed message
 * decoded from encodedStrings.
 */
package app.media;

public final class WrappedValueException extends ValueException {
    public final WriterEntry actual;

    public WrappedValueException(WriterEntry entry) {
        // The message comes from the whole 20-entry table, read with a single key.
        super(decodeString(0, 20, 9394));
        this.actual = entry;
    }
    private static short[] encodedStrings = {9431, 9418, 9410, 9431, 9425, 9414, 9431, 9430, 9362, 9464, 9441, 9469, 9468, 9362, 9437, 9424, 9432, 9431, 9425, 9414};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        for(int i = 0; i < end-start; i++) { value[i] = (char)(encodedStrings[start + i]^key); }
        return new String(value);
    }
}
