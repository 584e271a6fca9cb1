/*
 * Chains message-info factories: each lookup asks the held factories in array order whether they
 * support the class and hands the work to the first one that does. isSupported asks the same
 * question without building anything, so callers can check first and then call messageInfoFor.
 * Both methods read only indices 0 and 1, so the array passed to the constructor needs at least
 * two non-null entries.
 */
package app.media;

public final class CompositeInfoFactory implements MessageInfoFactory {
    private static short[] encoded = {5282, 5251, 5324, 5258, 5261, 5263, 5272, 5251, 5278, 5269, 5324, 5253, 5279, 5324, 5261, 5274, 5261, 5253, 5248, 5261, 5262, 5248, 5257, 5324, 5258, 5251, 5278, 5324, 5249, 5257, 5279, 5279, 5261, 5259, 5257, 5324, 5272, 5269, 5276, 5257, 5334, 5324};
    /**
     * The constructor stores the caller's varargs array reference itself, so later changes to that
     * array change the lookup order.
     */
    public final MessageInfoFactory[] factories;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public CompositeInfoFactory(MessageInfoFactory... messageInfoFactoryArr) {
        this.factories = messageInfoFactoryArr;
    }

    @Override // app.media.MessageInfoFactory
    public final MessageInfo2 messageInfoFor(Class cls) {
        MessageInfoFactory[] messageInfoFactoryArr = this.factories;
        // Earlier entries win: if both factories support a class, the one at index 0 builds the
        // info.
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory messageInfoFactory = messageInfoFactoryArr[i];
            if (messageInfoFactory.isSupported(cls)) {
                return messageInfoFactory.messageInfoFor(cls);
            }
        }
        // Reached only when neither factory supports the class; the thrown error carries the class
        // name appended to the decoded message.
        String name = ArrayUtil.nameOf(cls);
        throw Errors.newError(decode(0, 42, 5356).concat(name));
    }

    @Override // app.media.MessageInfoFactory
    public final boolean isSupported(Class cls) {
        MessageInfoFactory[] messageInfoFactoryArr = this.factories;
        for (int i = 0; i < 2; i++) {
            if (messageInfoFactoryArr[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }
}
