/*
 * Builds static configuration sources and offers two services: a memoized long setting and a
 * 64-bit byte hash. Class loading derives one content URI, then makes a primary and a secondary
 * ConfigSource on it with different prefix and suffix strings, plus a value cache, an override map
 * and a false-default FlagProperty bound to the primary source. getStoredLong checks a permission
 * once, reads one key through FlagStore and keeps the result in a static field. cityHash64 hashes
 * a string's charset bytes plus an 8-byte suffix, branching on the total length, and uses
 * readLongLe and weakHashLen32 as helpers.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class RemoteFlagConfig implements ConfigBase {
    /**
     * Starts null. The shown code sets it only in getStoredLong, after the first permission check,
     * so later calls reuse that answer.
     */
    public static Boolean permissionGranted;
    /**
     * Once set, getStoredLong returns this value without touching the context or content resolver.
     * It holds 0 when the permission was denied or no number was parsed.
     */
    public static Long cachedValue;
    private static short[] encodedStrings = {4672, 4673, 4691, 4664, 4653, 6782, 6770, 6768, 6707, 6778, 6770, 6770, 6778, 6769,
            6776, 6707, 6780, 6771, 6777, 6767, 6770, 6772, 6777, 6707, 6778, 6768, 6766, 6707, 6782, 6769, 6776, 6780,
            6767, 6782, 6760, 6761, 6707, 6765, 6760, 6783, 6769, 6772, 6782, 3661, 3649, 3648, 3674, 3659, 3648, 3674,
            3604, 3585, 3585, 3661, 3649, 3651, 3584, 3657, 3649, 3649, 3657, 3650, 3659, 3584, 3663, 3648, 3658, 3676,
            3649, 3655, 3658, 3584, 3657, 3651, 3677, 3584, 3678, 3654, 3659, 3648, 3649, 3674, 3671, 3678, 3659, 3585,
            5446, 5452, 5458, 5403, 5457, 5453, 5440, 5464, 5453, 5454, 5446, 5403, 5458, 5444, 5459, 5463, 5448, 5442,
            5444, 5403, 5458, 5440, 5452, 5457, 5453, 5448, 5455, 5446, 5459, 5460, 5453, 5444, 5458, 5502, 3148, 3183,
            3175, 3155, 3169, 3181, 3184, 3180, 3177, 3182, 3175, 3154, 3189, 3180, 3173, 3187, 3167, 3167, 11696,
            11706, 11684, 11757, 11687, 11707, 11702, 11694, 11707, 11704, 11696, 11757, 11684, 11698, 11685, 11681,
            11710, 11700, 11698, 11757, 11684, 11702, 11706, 11687, 11707, 11710, 11705, 11696, 11656, 3658, 3689, 3681,
            3669, 3687, 3691, 3702, 3690, 3695, 3688, 3681, 3673, 3673, 7079, 7084, 7075, 7072, 7086, 7079, 7069, 7086,
            7085, 7077, 7069, 7089, 7075, 7087, 7090, 7086, 7083, 7084, 7077, 7069, 7088, 7095, 7086, 7079, 7089, -5865,
            -5861, -5863, -5798, -5869, -5861, -5861, -5869, -5864, -5871, -5798, -5867, -5862, -5872, -5882, -5861,
            -5859, -5872, -5798, -5884, -5882, -5861, -5886, -5859, -5872, -5871, -5882, -5881, -5798, -5869, -5881,
            -5870, -5798, -5884, -5871, -5882, -5863, -5859, -5881, -5881, -5859, -5861, -5862, -5798, -5850, -5839,
            -5835, -5840, -5845, -5837, -5849, -5839, -5850, -5854, -5827, -5833, -5839, -5849, -10047, -10034, -10044,
            -10030, -10033, -10039, -10044, -9985, -10039, -10044, -718, -760, -759, -675, -750, -741, -675, -737, -750,
            -760, -749, -743, -675, -748, -749, -743, -744, -763, -675, -758, -748, -759, -747, -675, -750, -741, -741,
            -755, -760, -759, -697, -675, -691, -675, -740, -749, -743, -675, -751, -744, -749, -742, -759, -747, -697,
            -675};
    /**
     * Charset that cityHash64 uses to turn strings into bytes, so the hash of a string depends on
     * this encoding.
     */
    public static final Charset stringCharset = Charset.forName(decodeString(0, 5, 4629));
    public static final ConfigSource primaryConfig;
    public static final ConfigSource secondaryConfig;
    public static final ConcurrentHashMap valueCache;
    public static final HashMap overrideMap;
    public static final ConfigProperty configStore;
    public final Context context;

    static {
        String segment = decodeString(5, 43, 6685);
        // The segment is URI-encoded before concatenation, and the encoded length goes to
        // StringHelpers.concat as its third argument.
        String encodedSegment = String.valueOf(Uri.encode(segment));
        int length = encodedSegment.length();
        String uriPrefix = decodeString(43, 86, 3630);
        Uri primaryUri = Uri.parse(StringHelpers.concat(uriPrefix, encodedSegment, length));
        // Each source is built in three steps: an empty prefix and suffix, then the prefix added,
        // then both added, each reusing the previous URI. Only the final instance is kept in the
        // static field.
        ConfigSource primaryBase = new ConfigSource(primaryUri, "", "");
        String primaryPrefix = decodeString(86, 120, 5409);
        ConfigSource primaryPrefixed = new ConfigSource(primaryBase.uri, primaryPrefix, "");
        String primarySuffix = decodeString(120, 138, 3072);
        primaryConfig = new ConfigSource(primaryPrefixed.uri, primaryPrefix, primarySuffix);
        // The secondary source rebuilds the same prefix and encoded segment through
        // BufferUtil.concat instead of reusing primaryUri.
        Uri secondaryUri = Uri.parse(BufferUtil.concat(uriPrefix, Uri.encode(segment)));
        ConfigSource secondaryBase = new ConfigSource(secondaryUri, "", "");
        String secondaryPrefix = decodeString(138, 167, 11735);
        ConfigSource secondaryPrefixed = new ConfigSource(secondaryBase.uri, secondaryPrefix, "");
        String secondarySuffix = decodeString(167, 180, 3590);
        secondaryConfig = new ConfigSource(secondaryPrefixed.uri, secondaryPrefix, secondarySuffix);
        valueCache = ArrayFactory2.newConcurrentMap();
        overrideMap = CollectionFactory.newHashMap();
        String propertyName = decodeString(180, 205, 7106);
        Boolean defaultValue = false;
        // Only the primary source backs configStore. The secondary source is stored but not
        // attached to any property here.
        configStore = new FlagProperty(primaryConfig, defaultValue, propertyName);
    }

    // Decodes a slice of encodedStrings XORed with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public RemoteFlagConfig(Context context) {
        this.context = context;
        // ConfigProperty.init is skipped for a null context, so such an instance leaves that
        // initialization to others.
        if (context != null) {
            ConfigProperty.init(context);
        }
    }

    // Reads the stored long setting once (if the permission is held) and caches it; 0 when unavailable.
    public static long getStoredLong(Context context) {
        Long cached = cachedValue;
        long result;
        if (cached == null) {
            result = 0L;
            // A null context returns 0 without caching, so a later call with a real context still
            // performs the lookup.
            if (context == null) {
                return result;
            }
            Boolean granted = permissionGranted;
            if (granted == null) {
                String permission = decodeString(205, 263, -5772);
                // The int returned by checkCallingOrSelfPermission is converted to the Boolean
                // that is cached, so the permission is checked at most once unless
                // permissionGranted is reset.
                granted = SharedHelpers.toBooleanResult(ServiceContextFactory.get(context).context.checkCallingOrSelfPermission(permission));
                permissionGranted = granted;
            }
            if (granted) {
                ContentResolver contentResolver = context.getContentResolver();
                String key = decodeString(263, 273, -10080);
                Class<FlagStore> storeClass = FlagStore.class;
                Object generation;
                // init and the generation read share one lock so the recorded generation matches
                // the state init left. A changed generation at the later put marks the read as
                // stale.
                synchronized (storeClass) {
                    FlagStore.init(contentResolver);
                    generation = FlagStore.generation;
                }
                AbstractMap cache = FlagStore.cache;
                result = 0L;
                // found starts as 0L, so a key cached with a null value yields 0 without another
                // read. Only an absent key sets found to null and forces a read from the resolver.
                Object found = 0L;
                synchronized (storeClass) {
                    if (cache.containsKey(key)) {
                        Object value = cache.get(key);
                        if (value != null) {
                            found = value;
                        }
                    } else {
                        found = null;
                    }
                }
                Number number = (Number) found;
                if (number != null) {
                    result = number.longValue();
                } else {
                    // On a miss the raw string is parsed as a long. If it is absent or not
                    // numeric, result stays 0 and number stays null, and caching that null makes
                    // later lookups take the null-entry path instead of reading again.
                    String text = FlagStore.readString(contentResolver, key);
                    if (text != null) {
                        try {
                            long parsed = Long.parseLong(text);
                            number = parsed;
                            result = parsed;
                        } catch (NumberFormatException e) {
                        }
                    }
                    synchronized (storeClass) {
                        // Only store the value if the store was not reset meanwhile.
                        if (generation == FlagStore.generation) {
                            cache.put(key, number);
                            // The key leaves FlagStore.pending in the same locked block as the
                            // put, so both change together.
                            FlagStore.pending.remove(key);
                        }
                    }
                }
            }
            // Every outcome after a non-null context is memoized, including 0 from a denied
            // permission, so later calls skip the lookup.
            cached = result;
            cachedValue = cached;
        }
        result = cached.longValue();
        return result;
    }

    // 64-bit fingerprint of the string's bytes followed by the eight bytes of suffix.
    public static long cityHash64(String s, long suffix) {
        ByteBuffer buffer;
        // A null or empty string contributes no bytes, so the input is then just the 8 suffix
        // bytes. Input is therefore never shorter than 8 bytes from this method.
        if (s != null && !s.isEmpty()) {
            byte[] bytes = s.getBytes(stringCharset);
            buffer = ByteBuffer.allocate(bytes.length + 8);
            buffer.put(bytes);
        } else {
            buffer = ByteBuffer.allocate(8);
        }
        // putLong writes the suffix in ByteBuffer's default big-endian order, while every read
        // below uses little-endian through readLongLe.
        buffer.putLong(suffix);
        byte[] data = buffer.array();
        int length = data.length;
        if (length > length) {
            throw ComposeChanges.invalidLength(TextHelpers.newBuilder(67).append(decodeString(273, 319, -643)), length);
        }
        long mul;
        long first;
        long second;
        long mixed;
        long result;
        long shifted;
        // The length bands are ≤16, 17–32, 33–64 and over 64. Each band ends in a multiply and
        // xor-shift by 47 using its own mul.
        if (length > 32) {
            if (length <= 64) {
                // mul grows with the length. For example, for 40 bytes it is the constant plus 80.
                mul = (length << 1) + -7286425919675154353L;
                long head0 = readLongLe(data, 0) * -7286425919675154353L;
                // The 33–64 band reads 16 bytes from each end, then bytes 16..31 and the words at
                // length-32 and length-24. For 40 bytes the reads at offsets 0, 8, 32, 24, 16, 24,
                // 8 and 16 overlap.
                long head1 = readLongLe(data, 8);
                long tail0 = readLongLe(data, length - 8) * mul;
                long tail1 = readLongLe(data, length - 16) * -7286425919675154353L;
                long u = Long.rotateRight(head0 + head1, 43) + Long.rotateRight(tail0, 30) + tail1;
                long v = head0 + Long.rotateRight(head1 + -7286425919675154353L, 18) + tail0;
                long w = (u ^ v) * mul;
                long x = (w ^ w >>> 47 ^ v) * mul;
                long mid0 = readLongLe(data, 16) * mul;
                long mid1 = readLongLe(data, 24);
                long mid2 = (u + readLongLe(data, length - 32)) * mul;
                long mid3 = ((x ^ x >>> 47) * mul + readLongLe(data, length - 24)) * mul;
                long y = Long.rotateRight(mid0 + mid1, 43) + Long.rotateRight(mid2, 30) + mid3;
                long z = mid0 + Long.rotateRight(mid1 + head0, 18) + mid2;
                long t = (y ^ z) * mul;
                result = (t ^ t >>> 47 ^ z) * mul;
                shifted = result >>> 47;
            } else {
                long[] pairV = new long[2];
                long[] pairW = new long[2];
                long x = readLongLe(data, 0) + 95310865018149119L;
                int lastIndex = length - 1;
                // end is the largest multiple of 64 not above length-1, and lastBlock always
                // equals length-64. For 100 bytes: lastIndex 99, end 64, tailLength 35, lastBlock
                // 36, so the final block covers bytes 36..99.
                int end = lastIndex / 64 << 6;
                int tailLength = lastIndex & 0x3f;
                int lastBlock = tailLength + end - 63;
                long y = 2480279821605975764L;
                long z = 1390051526045402406L;
                int offset = 0;
                // Consume 64-byte blocks, then mix in the final (overlapping) block.
                while (true) {
                    // Because length exceeds 64, end is at least 64, so the loop body runs end/64
                    // times and always at least once.
                    long rotatedX = Long.rotateRight(x + y + pairV[0] + readLongLe(data, offset + 8), 37) * -5435081209227447693L;
                    long rotatedY = Long.rotateRight(y + pairV[1] + readLongLe(data, offset + 48), 42) * -5435081209227447693L;
                    long blockMix = rotatedX ^ pairW[1];
                    y = rotatedY + (pairV[0] + readLongLe(data, offset + 40));
                    x = Long.rotateRight(z + pairW[0], 33) * -5435081209227447693L;
                    // The seeds are computed from the old pair values before weakHashLen32
                    // overwrites both slots of pairV or pairW in place.
                    weakHashLen32(data, pairV, offset, pairV[1] * -5435081209227447693L, blockMix + pairW[0]);
                    weakHashLen32(data, pairW, offset + 32, x + pairW[1], y + readLongLe(data, offset + 16));
                    offset += 64;
                    if (offset == end) {
                        // mul depends on the data through the low byte of the last blockMix. For
                        // example, a low byte of 3 gives the constant plus 6.
                        mul = -5435081209227447693L + ((blockMix & 0xffL) << 1);
                        // The chained assignments run in order. tailLength is added to pairW[0],
                        // that sum is added to pairV[0], and the new pairV[0] is added back to
                        // pairW[0].
                        long wFirstSum = pairW[0] += (long) tailLength;
                        long vFirstSum = pairV[0] += wFirstSum;
                        pairW[0] += vFirstSum;
                        long lastX = Long.rotateRight(x + y + pairV[0] + readLongLe(data, lastBlock + 8), 37) * mul;
                        long lastY = Long.rotateRight(y + pairV[1] + readLongLe(data, lastBlock + 48), 42) * mul;
                        long finalX = lastX ^ pairW[1] * 9L;
                        long finalY = lastY + (pairV[0] * 9L + readLongLe(data, lastBlock + 40));
                        long finalZ = Long.rotateRight(blockMix + pairW[0], 33) * mul;
                        weakHashLen32(data, pairV, lastBlock, pairV[1] * mul, finalX + pairW[0]);
                        weakHashLen32(data, pairW, lastBlock + 32, finalZ + pairW[1], readLongLe(data, lastBlock + 16) + finalY);
                        long vFirst = pairV[0];
                        long wFirst = pairW[0];
                        long h0 = (vFirst ^ wFirst) * mul;
                        long h1 = (h0 ^ h0 >>> 47 ^ wFirst) * mul;
                        first = (h1 ^ h1 >>> 47) * mul + (finalY >>> 47 ^ finalY) * -4348849565147123417L + finalX;
                        long vSecond = pairV[1];
                        long wSecond = pairW[1];
                        long h2 = (vSecond ^ wSecond) * mul;
                        long h3 = (h2 ^ h2 >>> 47 ^ wSecond) * mul;
                        second = (h3 ^ h3 >>> 47) * mul + finalZ;
                        break;
                    }
                    // z advances only on non-final iterations. The final block uses blockMix
                    // directly through finalZ.
                    z = blockMix;
                }
                mixed = (first ^ second) * mul;
                result = (mixed ^ mixed >>> 47 ^ second) * mul;
                shifted = result >>> 47;
            }
        } else {
            if (length <= 16) {
                if (length >= 8) {
                    mul = (length << 1) + -7286425919675154353L;
                    // Head and tail overlap when length is below 16. For 8 bytes, such as an empty
                    // string plus suffix, both read the same word and mul is the constant plus 16.
                    long head = readLongLe(data, 0) + -7286425919675154353L;
                    long tail = readLongLe(data, length - 8);
                    first = Long.rotateRight(tail, 37) * mul + head;
                    second = (Long.rotateRight(head, 25) + tail) * mul;
                } else {
                    if (length < 4) {
                        if (length > 0) {
                            // For 1 to 3 bytes, this mixes the first, middle and last byte with
                            // the length. Zero bytes returns the constant as it is.
                            long value = ((data[0] & 0xff) + ((data[length >> 1] & 0xff) << 8)) * -7286425919675154353L
                                    ^ (length + ((data[length - 1] & 0xff) << 2)) * -4348849565147123417L;
                            return (value ^ value >>> 47) * -7286425919675154353L;
                        }
                        return -7286425919675154353L;
                    }
                    mul = (length << 1) + -7286425919675154353L;
                    // The 4 to 7 byte band packs the first four bytes through ArrayUtil and
                    // combines them with the last four bytes read by BufferUtil.readInt.
                    int packed = ArrayUtil.mixSecond(data, 2, ArrayUtil.mixFirst(data, 1, data[0] & 0xff));
                    first = length + (ArrayUtil.toUnsignedLong((data[3] & 0xff) << 24 | packed) << 3);
                    second = ArrayUtil.toUnsignedLong(BufferUtil.readInt(data, length - 4));
                }
            } else {
                mul = (length << 1) + -7286425919675154353L;
                // The 17–32 band reads two words from each end, which overlap when length is below
                // 32.
                long head0 = readLongLe(data, 0) * -5435081209227447693L;
                long head1 = readLongLe(data, 8);
                long tail0 = readLongLe(data, length - 8) * mul;
                long tail1 = readLongLe(data, length - 16) * -7286425919675154353L;
                first = Long.rotateRight(head0 + head1, 43) + Long.rotateRight(tail0, 30) + tail1;
                second = head0 + Long.rotateRight(head1 + -7286425919675154353L, 18) + tail0;
            }
            mixed = (first ^ second) * mul;
            result = (mixed ^ mixed >>> 47 ^ second) * mul;
            shifted = result >>> 47;
        }
        // Every band that falls through here finishes with one more xor-shift by 47 and multiply
        // by mul.
        return (result ^ shifted) * mul;
    }

    public static long readLongLe(byte[] data, int offset) {
        // ByteBuffer.wrap throws IndexOutOfBoundsException when offset+8 exceeds the array length.
        // Callers keep offsets within length-8.
        return ByteBuffer.wrap(data, offset, 8).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }

    /**
     * Reads four little-endian words from offset..offset+31 and mixes them with seeds a and b. The
     * two results go into out[0] and out[1], so out needs at least two slots and its previous
     * contents are lost.
     */
    public static void weakHashLen32(byte[] data, long[] out, int offset, long a, long b) {
        long w = readLongLe(data, offset);
        long x = readLongLe(data, offset + 8);
        long y = readLongLe(data, offset + 16);
        long z = readLongLe(data, offset + 24);
        long sum = a + w;
        long rotated = Long.rotateRight(b + sum + z, 21);
        long partial = x + sum + y;
        long high = rotated + Long.rotateRight(partial, 44);
        out[0] = partial + z;
        out[1] = high + sum;
    }
}
