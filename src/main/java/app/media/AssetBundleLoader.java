/*
 * Loads a binary bundle from the app's assets into a BundleIndex each time it is invoked. It reads
 * the whole asset into a byte array and parses it with BundleParser, then wraps the resulting
 * reader in a BundleDecoder. From the stream it reads a version that must be 2, then an entry
 * count, then that many name/item pairs, storing each pair as a BundleEntry keyed by its name.
 * Between steps, failures travel as FailedResult values, and ResultChecks.throwIfFailed turns them
 * into exceptions. Any throwable leaves invoke unchecked.
 */
package app.media;

import java.io.InputStream;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssetBundleLoader extends Lambda implements Function0 {
    /**
     * Character codes that decode turns into the asset path; the whole range 0 to 25 is the only
     * slice used.
     */
    private static short[] encodedChars = {25328, 25315, 25334, 25342, 25276, 25318, 25336, 25315, 25332, 25276, 25317, 25320,
            25313, 25332, 25276, 25314, 25317, 25342, 25315, 25332, 25279, 25328, 25315, 25334, 25342};
    /**
     * Supplies the Context whose AssetManager opens the bundle.
     */
    public final CacheHolder holder;

    // Decodes the characters [start, end) of encodedChars with the given XOR key.
    private static String decode(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ xorKey);
        }
        return new String(chars);
    }

    public AssetBundleLoader(CacheHolder cacheHolder) {
        super(0);
        this.holder = cacheHolder;
    }

    @Override
    public final Object invoke() {
        try {
            // The asset path is decoded on every call from all 25 codes with key 25233.
            InputStream inputStreamOpen = this.holder.contextProvider.context.getAssets().open(decode(0, 25, 25233));
            // The buffer is sized from available(), and that single read is the only data passed
            // to the parser.
            byte[] bArr = new byte[inputStreamOpen.available()];
            inputStreamOpen.read(bArr);
            inputStreamOpen.close();
            // parse yields either a BundleReader or a FailedResult; only the reader case is
            // wrapped, so a failure reaches throwIfFailed unchanged.
            Object parsed = BundleParser.parse(new ByteReader(bArr));
            if (!(parsed instanceof FailedResult)) {
                BundleReader bundleReader = (BundleReader) parsed;
                parsed = new BundleDecoder(bundleReader);
            }
            ResultChecks.throwIfFailed(parsed);
            BundleDecoder decoder = (BundleDecoder) parsed;
            BundleReader reader = decoder.reader;
            BundleCursor cursor = reader.cursor;
            // The first value in the stream is the format version; a failed read skips the body
            // and is rethrown below.
            Object result = cursor.input.readValue();
            if (!(result instanceof FailedResult)) {
                try {
                    long version = CollectionUtils.toLong(result);
                    // A version such as 3 throws BundleVersionException, which the catch below
                    // stores as a failure result for the rethrow after it.
                    if (version != 2L) {
                        throw new BundleVersionException(version);
                    }
                    // A count of zero leaves the index empty, and the loop body never runs.
                    long remaining = BundleCursor.readCount(cursor);
                    BundleIndex index = new BundleIndex(null, null, 1);
                    result = index;
                    for (; remaining > 0L; remaining -= 1L) {
                        // The name is read before its item is decoded, matching the order of each
                        // pair in the stream.
                        String name = BundleReader.readString(reader);
                        Object item = decoder.decodeNext();
                        ResultChecks.throwIfFailed(item);
                        BundleItem bundleItem = (BundleItem) item;
                        BundleEntry entry = new BundleEntry(bundleItem, name);
                        index.entries.put(name, entry);
                    }
                } catch (Throwable th) {
                    result = CollectionUtils3.failureOf(th);
                }
            }
            ResultChecks.throwIfFailed(result);
            return result;
        } catch (Throwable e) {
            // sneakyThrow lets checked exceptions from opening or reading the asset escape invoke,
            // which declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
