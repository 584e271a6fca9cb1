/*
 * Unchecked exception whose message describes the object passed in. It passes the object and a
 * fixed 14-char label to ArrayFiller.appendObject and uses the builder's resulting text.
 */
package app.media;

public class ObjectDescriptionException extends RuntimeException {

    private static short[] encodedStrings = {1581, 1546, 1554, 1541, 1544, 1549, 1536, 1604, 1559, 1549, 1566, 1537, 1630, 1604};

    /**
     * XORs each stored short in [start, end) with key to rebuild the label.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ObjectDescriptionException(Object obj) {
        super(describe(obj));
    }

    /**
     * Runs before the superclass constructor, so it must be static and depend only on obj.
     */
    private static String describe(Object obj) {
        StringBuilder newBuilder = SharedHelpers.newBuilder();
        ArrayFiller.appendObject(obj, decodeString(0, 14, 1636), newBuilder);
        return newBuilder.toString();
    }
}
