/*
 * Maps a feature type to a File under the app's files directory. The session supplier looks up the
 * FileInfo, and the store supplier resolves its storage location to a Receipt, whose type chooses
 * an optional subdirectory. The result is filesDir/fixed directory/optional prefix/fileName.
 */
package app.media;

import java.io.File;

public final class FileResolver {
    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {-2376, -2401, -2427, -2412, -2429, -2401, -2416, -2403, -2379, -2408, -2429, -2398,
            -2427, -2402, -2429, -2416, -2410, -2412, -2372, -2416, -2401, -2416, -2410, -2412, -2429, -2351, -2402,
            -2401, -2403, -2424, -2351, -2430, -2428, -2431, -2431, -2402, -2429, -2427, -2430, -2351, -2376, -2401,
            -2427, -2412, -2429, -2401, -2416, -2403, -2379, -2408, -2429, -2398, -2427, -2402, -2429, -2416, -2410,
            -2412, -2382, -2402, -2401, -2409, -2408, -2410, -2339, -2351, -2429, -2412, -2414, -2412, -2408, -2425,
            -2412, -2411, -2351, -2342, -2351, -8689, -8696, -8690, -8683, -8686, -8677, -8692, -8675, -8673, -8681,
            -8689, -6930, -6971, -6956, -6953, -6961, -6958, -6965, -6926, -6971, -6957, -6961, -6955, -6958, -6973,
            -6971};
    public final AppContext contextHolder;
    public final ObjectSupplier sessionSupplier;
    public final ObjectSupplier storeSupplier;

    public FileResolver() {
        this.contextHolder = ValueUtil.appContext();
        this.sessionSupplier = SubjectFactory.createWithId(98350);
        this.storeSupplier = SubjectFactory.createWithId(98352);
    }

    public final File getFile(FeatureType featureType) {
        StorageLocation location;
        // The lookup result is used directly; only its location is checked for null.
        FileInfo fileInfo = ((FileInfoProvider) this.sessionSupplier.get()).lookup(featureType);
        LocationResolver resolver = (LocationResolver) this.storeSupplier.get();
        location = fileInfo.location;
        SharedChecks.checkNotNull(location);
        Receipt receipt = resolver.resolve(location);
        // isReceipt is false only when resolve returned null, and then check receives a message
        // that includes the receipt.
        boolean isReceipt = receipt instanceof Receipt;
        StringBuilder message = StringBuilders.newBuilder();
        ArrayFiller.appendBoth(receipt, FileResolver.decode(0, 77, -2319), message);
        BoolHolder.check(isReceipt, message.toString());
        String fileName = fileInfo.metadata.fileName;
        String prefix;
        // A nonzero receipt type selects a fixed subdirectory prefix; type 0 places the file
        // directly in the fixed directory.
        if (receipt.type.intValue() != 0) {
            prefix = FileResolver.decode(77, 88, -8580);
        } else {
            prefix = "";
        }

        String directory;
        if(prefix.length() == 0) {
            directory = "";
        } else {
            // The trailing '/' makes concat give "prefix/fileName"; with an empty prefix the path
            // is just fileName.
            directory = CollectionFactory.withSuffix(StringBuilders.builderOf(prefix), '/');
        }

        String path = ErrorMessageStrings.concat(directory, fileName);
        File file = this.contextHolder.context.getFilesDir();
        // Two child steps: first the fixed directory, then the relative path, which may contain
        // one '/'. For example, type 0 with fileName "a.bin" gives filesDir/fixed/a.bin.
        file = CollectionFactory.childFile(file, FileResolver.decode(88, 103, -7008));
        file = CollectionFactory.childFile(file, path);
        return file;
    }
}
