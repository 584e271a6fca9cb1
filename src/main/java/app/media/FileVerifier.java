/*
 * Checks a downloaded file against the size and hash its TransferRequest expects, then either
 * fails the transfer or hands the file on for upload. verifyFile first takes the pending tasks for
 * the shared ProgressState under the registry lock. It then checks the size, then an MD-style
 * digest chosen by the request's algorithm id, which leaves a failure outcome or null. If any
 * tasks were waiting, the first one's target is notified. A failure completes the progress,
 * deletes the file and drains the registry. Success schedules ImageUploadRunnable with a retry
 * policy picked while the lock was held.
 */
package app.media;

import android.text.TextUtils;

import com.facebook.common.stringformat.StringFormatUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class FileVerifier {
    private static short[] encoded = {-618, -585, -588, -589, -601, -578, -602, -621, -607, -607, -585,
            -602, -609, -589, -580, -589, -587, -585, -608, -6408, -6413, -6421, -6414, -6416,
            -6413, -6403, -6408, -6468, -6418, -6407, -6417, -6423, -6416, -6424, -6468, -6403,
            -6414, -6408, -6468, -6407, -6418, -6418, -6413, -6418, -6468, -6417, -6412, -6413,
            -6423, -6416, -6408, -6468, -6414, -6413, -6424, -6468, -6402, -6407, -6468, -6414,
            -6423, -6416, -6416, -6468, -6403, -6424, -6468, -6424, -6412, -6407, -6468, -6417,
            -6403, -6415, -6407, -6468, -6424, -6411, -6415, -6407, -6478, -8188, -8155, -8154,
            -8159, -8139, -8148, -8140, -8191, -8141, -8141, -8155, -8140, -8179, -8159, -8146,
            -8159, -8153, -8155, -8142, -4658, -4688, -4634, -4664, -4680, -4688, -4634, -4683,
            -4620, -4634, -4634, -4624, -4639, -4683, -4633, -4624, -4634, -4640, -4615, -4639,
            -4683, -4634, -4612, -4625, -4624, -4683, -4618, -4611, -4624, -4618, -4610, -4677,
            -4683, -4656, -4627, -4635, -4624, -4618, -4639, -4624, -4623, -4683, -4680, -4683,
            -4652, -4618, -4639, -4640, -4620, -4615, -4683, -4689, -4683, -4688, -4623, -4683,
            -4680, -4683, -4688, -4623, -1024, -998, -1015, -1002, -980, -994, -998, -1024, -994,
            -1006, -1017, -1008, -997, -1417, -1527, -1441, -1423, -1524, -1464, -1469, -1445,
            -1470, -1472, -1469, -1459, -1464, -1463, -1464, -1524, -1459, -1441, -1441, -1463,
            -1448, -1524, -1441, -1467, -1450, -1463, -1524, -1471, -1467, -1441, -1471, -1459,
            -1448, -1457, -1468, -1534, -1524, -1527, -1464, -1524, -1446, -1441, -1524, -1527,
            -1464, -6070, -6063, -6072, -6072, -6324, -6350, -6300, -6326, -6342, -6350, -6300,
            -6345, -6282, -6300, -6300, -6286, -6301, -6345, -6273, -6282, -6300, -6273, -6345,
            -6284, -6273, -6286, -6284, -6276, -6343, -6345, -6305, -6282, -6300, -6273, -6333,
            -6290, -6297, -6286, -6345, -6355, -6345, -6350, -6300, -6343, -6345, -6318, -6289,
            -6297, -6286, -6284, -6301, -6286, -6285, -6345, -6355, -6345, -6350, -6300, -5802,
            -5793, -5811, -5802, -5791, -5816, -5793, -5806, -5813, -5797, -5791, -5805, -5801,
            -5811, -5805, -5793, -5814, -5795, -5802, -7247, -7261, -7261, -7243, -7260, -7184,
            -7240, -7247, -7261, -7240, -7184, -7235, -7239, -7261, -7235, -7247, -7260, -7245,
            -7240, -7170, -7184, -7247, -7261, -7261, -7243, -7260, -7184, -7239, -7244, -7190,
            -7184, -7179, -7261, -7172, -7184, -7240, -7247, -7261, -7240, -7184, -7260, -7255,
            -7264, -7243, -7190, -7184, -7179, -7261, -7172, -7184, -7261, -7243, -7262, -7258,
            -7243, -7262, -7184, -7240, -7247, -7261, -7240, -7184, -7258, -7247, -7236, -7259,
            -7243, -7190, -7184, -7179, -7261, -7172, -7184, -7247, -7245, -7260, -7259, -7247,
            -7236, -7184, -7240, -7247, -7261, -7240, -7184, -7258, -7247, -7236, -7259, -7243,
            -7190, -7184, -7179, -7261, -7170, -7184, -7261, -7243, -7262, -7258, -7243, -7262,
            -7184, -7242, -7239, -7236, -7243, -7184, -7261, -7239, -7254, -7243, -7190, -7184,
            -7179, -7244, -7172, -7184, -7247, -7245, -7260, -7259, -7247, -7236, -7184, -7242,
            -7239, -7236, -7243, -7184, -7261, -7239, -7254, -7243, -7190, -7184, -7179, -7244,
            -9939, -9953, -9953, -9975, -9960, -9942, -9979, -9984, -9975, -9927, -9960, -9979,
            -9984, -6178, -6185, -6234, -8321, -8365, -8375, -8368, -8360, -8366, -8421, -8376,
            -8420, -8370, -8359, -8355, -8360, -8420, -8376, -8364, -8359, -8420, -8358, -8363,
            -8368, -8359, -8442, -8420, -8423, -8369, -5585, -5629, -5607, -5632, -5624, -5630,
            -5557, -5608, -5556, -5622, -5627, -5630, -5624, -5556, -5608, -5628, -5623, -5556,
            -5622, -5627, -5632, -5623, -5546, -5556, -5559, -5601, -5998, -5984, -5984, -5962,
            -5977, -5995, -5958, -5953, -5962, -6010, -5977, -5958, -5953, -3712, -3685, -3694, 
            -3586, -3615, -3610, -3611, -7827, -7871, -7845, -7870, -7862, -7872, -7927, -7846, 
            -7922, -7844, -7861, -7857, -7862, -7922, -7846, -7866, -7861, -7922, -7864, -7865,
            -7870, -7861, -7916, -7922, -7925, -7843, -129, -173, -183, -176, -168, -174, -229, 
            -184, -228, -166, -171, -174, -168, -228, -184, -172, -167, -228, -166, -171, -176, 
            -167, -250, -228, -231, -177, -1489, -1455, -1529, -1495, -1447, -1455, -1529, -1452, 
            -1515, -1529, -1529, -1519, -1536, -1452, -1508, -1515, -1529, -1508, -1452, -1511, 
            -1515, -1536, -1513, -1508, -1446, -1452, -1476, -1515, -1529, -1508, -1452, -1536, 
            -1523, -1532, -1519, -1458, -1452, -1455, -1529, -1448, -5298, -5265, -5268, -5269, 
            -5249, -5274, -5250, -5301, -5255, -5255, -5265, -5250, -5305, -5269, -5276, -5269, 
            -5267, -5265, -5256, -5440, -5433, -5425, -5430, -5437, -5438, -5498, -5422, -5431, 
            -5498, -5438, -5437, -5430, -5437, -5422, -5437, -5498, -5435, -5431, -5420, -5420,
            -5421, -5418, -5422, -5437, -5438, -5498, -5438, -5431, -5423, -5432, -5430, -5431, 
            -5433, -5438, -5437, -5438, -5498, -5433, -5419, -5419, -5437, -5422, -5496 };

    /**
     * XORs each element of data[start, end) with key and turns the result into chars, one per
     * element.
     */
    private static String decode(short[] data, int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((data[start + i]) ^ key);
        }
        return new String(chars);
    }

    /**
     * ProgressState shared with the registry; verifyFile reads its pending tasks and completes it
     * on failure.
     */
    public final ProgressState request;
    public final ServiceRegistry manager;
    public final TransferRequest task;

    public FileVerifier(ServiceRegistry registry, ProgressState progress, TransferRequest transfer) {
        manager = registry;
        request = progress;
        task = transfer;
    }

    /**
     * outcomeIn is an earlier failure, or null if none. When it is non-null, the size and hash
     * checks are skipped and that failure is reported as is. The file may be null; in that case
     * the notified length becomes 0 and no delete is attempted.
     */
    public void verifyFile(TransferRequest job, TransferFailure outcomeIn, File file) {
        TransferFailure outcome = outcomeIn;
        if (file == null && outcome == null) {
            // Getting neither a file nor a failure is only logged. Processing goes on with a null
            // outcome, so the null file is passed to ImageUploadRunnable.schedule.
            MediaLogger.warn(decode(encoded, 0, 19, -558), decode(encoded, 19, 81, -6500));
        }
        ServiceRegistry registry = manager;
        List list;
        boolean useFastRetry;
        ProgressState progress;
        // These three reads and the removal from stats.pending happen as one step under
        // registry.lock. Each task is taken from the registry at most once, even when several
        // verifications finish at the same time.
        synchronized (registry.lock) {
            progress = request;
            list = ServiceRegistry.takeTasks(registry, progress);
            // Fast retry is chosen when the progress's current state is not valid. The choice is
            // fixed here, before the long hash work runs outside the lock.
            useFastRetry = !SharedHelpers.isValidState(progress.current);
            registry.stats.pending.remove(progress.owner.request.key);
        }
        if (file != null && outcome == null) {
            long expectedSize = job.size;
            String assetName = job.asset.name;
            String assetType = ((Enum) job.asset.type).name();
            String tag = decode(encoded, 81, 100, -8128);
            String sizeFormat = decode(encoded, 100, 160, -4715);
            if (MediaLogger.level.isEnabled(4)) {
                MediaLogger.log(tag, StringFormatUtil.formatStrLocaleSafe(sizeFormat, assetName, assetType, Long.valueOf(expectedSize), Long.valueOf(file.length())));
            }
            // A size of -1 means the size is unknown and the check is skipped. For example, with
            // expectedSize 2048 and a file of 2000 bytes, this builds a FAILURE result, and the
            // hash is never computed.
            if (expectedSize != -1 && file.length() != expectedSize) {
                ResultBuilder builder = new ResultBuilder(0);
                builder.kind = ErrorKind.FAILURE;
                builder.tag = decode(encoded, 160, 173, -909);
                builder.message = StringFormatUtil.formatStrLocaleSafe(decode(encoded, 173, 218, -1492), assetName, Long.valueOf(expectedSize), Long.valueOf(file.length()));
                outcome = builder.build();
            } else {
                Integer algorithmId = job.algorithm;
                String uploadHash = job.expectedHash;
                // The algorithm label is only used in the log line. A null id gets a fixed label
                // from the encoded table, not FlagLabels.
                String algorithm = algorithmId == null ? decode(encoded, 218, 222, -6108) : FlagLabels.describeFlag(algorithmId);
                String hashFormat = decode(encoded, 222, 276, -6377);
                if (MediaLogger.level.isEnabled(4)) {
                    MediaLogger.log(tag, StringFormatUtil.formatStrLocaleSafe(hashFormat, assetName, assetType, algorithm, uploadHash));
                }
                // Without both an expected hash and an algorithm id, the file is accepted after
                // the size check alone.
                if (TextUtils.isEmpty(uploadHash) || algorithmId == null) {
                    outcome = null;
                } else {
                    String hexHash;
                    int intValue = algorithmId;
                    // Id 0 uses the digest in the else branch with a 32-char buffer, and id 1 uses
                    // the one below with a 64-char buffer. Any other id leaves hexHash null.
                    // TextUtils.equals(null, nonEmptyHash) is then false, so an unknown id always
                    // ends in a mismatch failure.
                    if (intValue != 0) {
                        if (intValue != 1) {
                            hexHash = null;
                        } else {
                            String digestTag = decode(encoded, 501, 514, -5933);
                            MessageDigest digest;
                            try {
                                digest = MessageDigest.getInstance(decode(encoded, 514, 521, -3629));
                            } catch (NoSuchAlgorithmException e) {
                                throw Errors.wrapThrowable(e);
                            }
                            // Streams the file through the digest in 1024-byte chunks instead of
                            // loading it whole. The file is wrapped as an AppFile when it is not
                            // one already, because ArrayFactory2.openStream takes that type.
                            byte[] myBuf = new byte[1024];
                            BufferedInputStream bufferedIs = null;
                            byte[] hashBytes = null;
                            try {
                                bufferedIs = new BufferedInputStream(ArrayFactory2.openStream(file instanceof AppFile ? (AppFile) file : new AppFile(file.getPath())));
                                while (true) {
                                    int read = bufferedIs.read(myBuf);
                                    // read returns -1 at end of stream; it returns 0 only for an
                                    // empty buffer, which this buffer never is.
                                    if (read <= 0) {
                                        break;
                                    }
                                    digest.update(myBuf, 0, read);
                                }
                                hashBytes = digest.digest();
                            } catch (FileNotFoundException e) {
                                MediaLogger.logException(digestTag, decode(encoded, 547, 573, -196), e, file.getPath());
                            } catch (IOException e) {
                                MediaLogger.logException(digestTag, decode(encoded, 521, 547, -7890), e, file.getPath());
                            } finally {
                                // Runs on every path, including when the stream was never opened
                                // and bufferedIs is still null.
                                IoUtils.closeQuietly(bufferedIs);
                            }
                            if (hashBytes == null) {
                                // the file could not be read, so there is no hash to compare
                                hexHash = null;
                            } else {
                                SharedChecks.checkNotNull(hashBytes);
                                // 64 chars hold two hex digits for each byte of a 32-byte digest.
                                char[] hexChars = new char[64];
                                int byteCount = hashBytes.length;
                                // index moves forward only by the value fillHexChars returns. It
                                // receives the low nibble and the slot after the high one. For a
                                // byte 0xAB, value is 171, hexChars[2*index] gets HEX_DIGITS[10],
                                // and 11 is passed on.
                                for (int index = 0; index < byteCount; ) {
                                    int value = hashBytes[index] & 0xff;
                                    int position = index * 2;
                                    char[] hexDigits = IoUtils.HEX_DIGITS;
                                    hexChars[position] = hexDigits[value >>> 4];
                                    index = ExceptionFactory2.fillHexChars(hexDigits, hexChars, value & 0xf, position + 1, index);
                                }
                                hexHash = new String(hexChars);
                            }
                        }
                    } else {
                        String digestTag = decode(encoded, 433, 446, -9876);
                        MessageDigest digest;
                        try {
                            digest = MessageDigest.getInstance(decode(encoded, 446, 449, -6253));
                        } catch (NoSuchAlgorithmException e) {
                            throw Errors.wrapThrowable(e);
                        }
                        // Same read-and-digest loop as the id 1 branch, but with the other
                        // algorithm name from the table.
                        byte[] myBuf = new byte[1024];
                        BufferedInputStream bufferedIs = null;
                        byte[] hashBytes = null;
                        try {
                            bufferedIs = new BufferedInputStream(ArrayFactory2.openStream(file instanceof AppFile ? (AppFile) file : new AppFile(file.getPath())));
                            while (true) {
                                int read = bufferedIs.read(myBuf);
                                if (read <= 0) {
                                    break;
                                }
                                digest.update(myBuf, 0, read);
                            }
                            hashBytes = digest.digest();
                        } catch (FileNotFoundException e) {
                            MediaLogger.logException(digestTag, decode(encoded, 475, 501, -5524), e, file.getPath());
                        } catch (IOException e) {
                            MediaLogger.logException(digestTag, decode(encoded, 449, 475, -8388), e, file.getPath());
                        } finally {
                            IoUtils.closeQuietly(bufferedIs);
                        }
                        if (hashBytes == null) {
                            // the file could not be read, so there is no hash to compare
                            hexHash = null;
                        } else {
                            SharedChecks.checkNotNull(hashBytes);
                            // 32 chars hold two hex digits for each byte of a 16-byte digest.
                            char[] hexChars = new char[32];
                            int byteCount = hashBytes.length;
                            // Same nibble split as above: the high nibble of byte i goes to slot
                            // 2i, and fillHexChars gets the low nibble with slot 2i+1.
                            for (int index = 0; index < byteCount; ) {
                                int value = hashBytes[index] & 0xff;
                                int position = index * 2;
                                char[] hexDigits = IoUtils.HEX_DIGITS;
                                hexChars[position] = hexDigits[value >>> 4];
                                index = ExceptionFactory2.fillHexChars(hexDigits, hexChars, value & 0xf, position + 1, index);
                            }
                            hexHash = new String(hexChars);
                        }
                    }
                    // The comparison is exact and case-sensitive. An expected hash in another
                    // letter case than the one HEX_DIGITS produces does not match. A null hexHash,
                    // from an unreadable file, never matches the non-empty uploadHash.
                    if (TextUtils.equals(hexHash, uploadHash)) {
                        String matchFormat = decode(encoded, 573, 613, -1420);
                        if (MediaLogger.level.isEnabled(4)) {
                            MediaLogger.log(tag, StringFormatUtil.formatStrLocaleSafe(matchFormat, assetName, assetType, FlagLabels.describeFlag(algorithmId)));
                        }
                        outcome = null;
                    } else {
                        ResultBuilder mismatchBuilder = new ResultBuilder(0);
                        mismatchBuilder.kind = ErrorKind.FAILURE;
                        mismatchBuilder.tag = decode(encoded, 276, 295, -5826);
                        // The mismatch message carries both hashes plus the expected and actual
                        // sizes, to help tell a truncated file from a corrupt one.
                        mismatchBuilder.message = StringFormatUtil.formatStrLocaleSafe(decode(encoded, 295, 433, -7216), assetName, FlagLabels.describeFlag(algorithmId), uploadHash, hexHash, Long.valueOf(expectedSize), Long.valueOf(file.length()));
                        outcome = mismatchBuilder.build();
                    }
                }
            }
        }
        // Only the first pending task's target is notified, and only if the lock step returned any
        // tasks. hasValue is derived from the final outcome, so a caller can tell success from
        // failure.
        if (!list.isEmpty()) {
            List targets = Collections.singletonList(((PendingTask) list.get(0)).target);
            long length = file != null ? file.length() : 0;
            boolean hasValue = SharedHelpers.hasValue(outcome);
            ServiceRegistry.notifyResult(registry, job, outcome, SharedConstants.defaultCode, targets, length, hasValue);
        }
        if (outcome != null) {
            // Failure path: the progress is completed with the outcome first, then the bad file is
            // removed. Only a SecurityException from delete is caught; a false return is ignored.
            ServiceRegistry.complete(registry, progress, null, outcome, false);
            if (file != null) {
                try {
                    file.delete();
                } catch (SecurityException e) {
                    MediaLogger.logError(decode(encoded, 613, 632, -5366), decode(encoded, 632, 676, -5466), e);
                }
            }
            // drain runs after completion and deletion, so the registry moves on only once this
            // transfer is fully closed.
            ServiceRegistry.drain(registry);
            return;
        }
        // Success path: the verified file goes to upload. The retry policy is the one chosen under
        // the lock, and the file is kept.
        ImageUploadRunnable.schedule(file, this, job, useFastRetry ? registry.fastRetry : registry.slowRetry, 19);
    }
}
