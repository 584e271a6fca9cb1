/*
 * Hands ConstantBox one fixed string decoded from encodedChars with a single key; the subclass has
 * no other members.
 */
package app.media;

public final class ConstantBoxS extends ConstantBox {
    private static short[] encodedChars = {4526, 4513, 4523, 4541, 4512, 4518, 4523, 4535, 4577, 4524, 4541, 4522, 4523, 4522,
            4513, 4539, 4518, 4526, 4515, 4540, 4577, 4507, 4502, 4511, 4490, 4496, 4504, 4509, 4480, 4481, 4488, 4496,
            4491, 4480, 4492, 4506, 4482, 4490, 4481, 4507, 4496, 4490, 4509, 4509, 4480, 4509};

    // XOR-decodes the slice [start, end) of encodedChars with the given key.
    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConstantBoxS() {
        // The slice covers entries 0 up to 46, decoded with the same key on every construction, so
        // each instance receives a fresh String.
        super(decodeChars(0, 46, 4559));
    }

}
