/*
 * Builds a DescriptorImpl from a name, a type kind and a callback that fills in a
 * DescriptorBuilder.
 */
package app.media;

public abstract class RequestBuilder {
    private static short[] encoded = {-1357, -1382, -1401, -1323, -1370, -1407, -1401, -1408, -1386, -1407, -1408, -1401,
            -1392, -1346, -1380, -1381, -1391, -1317, -1354, -1351, -1356, -1370, -1370, -1323, -1403, -1383, -1392,
            -1388, -1402, -1392, -1323, -1408, -1402, -1392, -1323, -1326, -1385, -1408, -1380, -1383, -1391, -1354,
            -1383, -1388, -1402, -1402, -1370, -1392, -1401, -1380, -1388, -1383, -1359, -1392, -1402, -1386, -1401,
            -1380, -1403, -1407, -1382, -1401, -1326, -1323, -1380, -1381, -1402, -1407, -1392, -1388, -1391, -5757,
            -5715, -5728, -5713, -5718, -5663, -5710, -5724, -5709, -5720, -5728, -5715, -5663, -5713, -5728, -5716,
            -5724, -5710, -5663, -5728, -5709, -5724, -5663, -5711, -5709, -5714, -5719, -5720, -5725, -5720, -5707,
            -5724, -5723};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final DescriptorImpl build(String str, ErrorCallback2 errorCallback2, TypeKind typeKind) {
        // Validation runs in order: the arguments through SharedChecks.checkValue, then the name
        // through ExceptionFactory2.isValid, then STRING is rejected as a kind. Each failure
        // throws before the callback runs.
        SharedChecks.checkValue(str, 0, typeKind);
        if (!ExceptionFactory2.isValid(str)) {
            throw SharedHelpers.newRuntimeException(decode(71, 104, -5695));
        } else if (typeKind.equals(StringType.STRING)) {
            throw SharedHelpers.newRuntimeException(decode(0, 71, -1291));
        } else {
            DescriptorBuilder requestBuilder = new DescriptorBuilder();
            // The callback must populate the builder before its field count is read, since the
            // count is taken once and passed to the descriptor together with the builder itself.
            errorCallback2.invoke(requestBuilder);
            int size = requestBuilder.fields.size();
            // Every descriptor built here starts with the shared EMPTY list instance.
            EmptyLists emptyLists = EmptyLists.EMPTY;
            return new DescriptorImpl(str, emptyLists, requestBuilder, typeKind, size);
        }
    }
}
