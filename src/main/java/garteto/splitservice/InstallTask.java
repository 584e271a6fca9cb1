/*
 * Runs one of three jobs chosen by mode on the thread that calls run. Mode 0 handles split-install
 * requests: it checks whether every requested chunk is already in a target directory under the
 * version cache. If any chunk is absent, it takes a file lock, copies each chunk from its content
 * URI into a staging directory, verifies signatures and contents, and moves the staged files into
 * the target directory. It then reports onSuccess or onError. If every chunk is present, it asks
 * ConnectionHolder.install and reports onAvailable or onError. Mode 1 reports a fixed billing
 * result, and any other mode forwards to BillingActions.dispatch.
 */
package garteto.splitservice;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import garteto.billing.BillingActions;
import garteto.billing.BillingCallback;
import garteto.billing.BillingClientConnection;
import garteto.cache.AppVersionCache;
import garteto.cache.ConnectionHolder;
import garteto.common.AlertViewFactory;
import garteto.splitinstall.InstallCallback;
import garteto.stretch.MultiTaskHandler;

public final class InstallTask implements Runnable {
    /**
     * Encoded text shared by every decode call in run; each call reads its own [start, end) slice
     * with its own key, and together the slices cover indices 0 to 369 without gaps.
     */
    private static short[] DATA = {-19999, -20050, -20033, -20060, -18995, -18978, -18999, -18990, -18979, -18990, -18978,
            -18977, -19050, -19000, -18997, -18985, -18990, -18993, -19000, -19059, -19026, -19022, -19017, -19030,
            -19043, -19023, -19021, -19026, -19009, -19030, -21708, -21705, -21717, -21714, -21709, -21736, -21714,
            -21725, -25892, -25889, -25901, -25893, -25954, -25916, -25891, -25920, -22718, -22713, -23188, -23232,
            -23201, -23210, -23226, -23231, -23224, -23281, -23204, -23201, -23229, -23226, -23205, -23204, -23295,
            -25517, -25528, -25520, -25533, -25516, -25521, -25536, -25521, -25533, -25534, -25589, -25515, -25514,
            -25526, -25521, -25518, -25515, -20173, -23200, -23229, -23201, -23206, -23225, -23232, -23277, -23216,
            -23204, -23229, -23206, -23210, -23209, -23267, -18807, -18774, -18762, -18765, -18770, -18775, -18694,
            -18772, -18753, -18776, -18765, -18756, -18765, -18753, -18754, -18700, -19681, -19651, -19662, -19662,
            -19661, -19672, -19588, -19669, -19666, -19659, -19672, -19655, -19588, -19670, -19655, -19666, -19659,
            -19654, -19659, -19655, -19656, -19588, -19665, -19668, -19664, -19659, -19672, -19598, -20513, -20484,
            -20512, -20507, -20488, -20564, -20486, -20503, -20482, -20507, -20502, -20507, -20497, -20499, -20488,
            -20507, -20509, -20510, -20564, -20502, -20499, -20507, -20512, -20503, -20504, -20574, -21605, -21588,
            -21588, -21583, -21588, -21506, -21592, -21573, -21588, -21577, -21576, -21593, -21577, -21584, -21575,
            -21506, -21587, -21586, -21582, -21577, -21590, -21587, -21520, -23418, -23388, -23381, -23381, -23382,
            -23375, -23323, -23388, -23386, -23386, -23392, -23370, -23370, -23323, -23391, -23380, -23369, -23392,
            -23386, -23375, -23382, -23369, -23364, -23323, -23389, -23382, -23369, -23323, -23376, -23381, -23373,
            -23392, -23369, -23380, -23389, -23380, -23392, -23391, -23323, -23370, -23371, -23383, -23380, -23375,
            -23370, -23317, -20504, -20513, -20513, -20542, -20513, -20595, -20530, -20542, -20515, -20524, -20540,
            -20541, -20534, -20595, -20514, -20515, -20543, -20540, -20519, -20514, -20605, -25902, -25883, -25883,
            -25864, -25883, -25929, -25861, -25864, -25868, -25860, -25858, -25863, -25872, -25929, -25871, -25858,
            -25861, -25870, -25884, -25927, -26425, -26385, -26377, -26386, -26397, -26378, -26389, -26388, -26395,
            -26462, -26383, -26382, -26386, -26389, -26378, -26383, -26462, -26396, -26397, -26389, -26386, -26393,
            -26394, -26452, -24073, -24108, -24120, -24115, -24112, -24105, -24188, -24115, -24118, -24105, -24112,
            -24123, -24120, -24120, -24127, -24128, -24182, -18515, -18534, -18534, -18553, -18534, -18488, -18547,
            -18555, -18531, -18556, -18551, -18532, -18559, -18554, -18545, -18488, -18533, -18536, -18556, -18559,
            -18532, -18533, -18490, -24882, -24839, -24839, -24860, -24839, -24917, -24856, -24861, -24850, -24856,
            -24864, -24862, -24859, -24852, -24917, -24835, -24850, -24839, -24862, -24851, -24862, -24850, -24849,
            -24917, -24851, -24862, -24857, -24850, -24840, -24923};
    /**
     * 0 when built from the install constructor; the billing constructor passes its own value,
     * where 1 selects the fixed-result case and anything else the dispatch case.
     */
    public final int mode;
    /**
     * The three Object fields are cast differently in each case of run, so the constructor used
     * and mode must match those casts or run throws ClassCastException.
     */
    public final Object owner;
    public final Object payload;
    public final Object callback;

    /**
     * Same XOR scheme as InstallScheduler.decode, but over this class's DATA array.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Install job: owner is the scheduler that supplies context, storage and validator, and
     * payload is a list of Intent objects.
     */
    public InstallTask(final InstallScheduler installScheduler, final List list, final InstallCallback callback) {
        this.mode = 0;
        this.owner = installScheduler;
        this.payload = list;
        this.callback = callback;
    }

    /**
     * The order differs from the fields: the connection goes to payload, o to callback and o2 to
     * owner, which is how the billing cases read them.
     */
    public InstallTask(final BillingClientConnection connection, final Object o, final Object o2, final int mode) {
        this.mode = mode;
        this.payload = connection;
        this.callback = o;
        this.owner = o2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // Dispatch case: payload must also be a BillingActions for this cast to succeed.
                final MultiTaskHandler handler = (MultiTaskHandler) this.callback;
                final BillingCallback billingCallback = (BillingCallback) this.owner;
                ((BillingActions) this.payload).dispatch(handler, billingCallback);
                return;
            }
            case 1: {
                final BillingClientConnection connection = (BillingClientConnection) this.payload;
                // The same predefined result object is both reported to the connection and passed
                // to the callback.
                final com.android.billingclient.api.a result = com.android.billingclient.api.b.l;
                connection.reportResult(24, 4, result);
                final String target = (String) ((MultiTaskHandler) this.owner).target;
                ((BillingCallback) this.callback).onResult(result, target);
                return;
            }
            case 0: {
                // Every name and log message for the install job is decoded on each run; suffix is
                // appended to each Intent's string extra to form a chunk file name.
                final String suffix = decode(0, 4, -20017);
                final String targetDirName = decode(4, 19, -19013);
                final List list = (List) this.payload;
                final String tag = decode(19, 30, -18978);
                final InstallCallback installCallback = (InstallCallback) this.callback;
                final InstallScheduler installScheduler = (InstallScheduler) this.owner;
                final String extraName = decode(30, 38, -21689);
                // set when at least one chunk is not yet present in the target directory
                boolean missing = false;
                try {
                    final ApkVerifier validator = installScheduler.validator;
                    // First pass only reads the target directory, stopping at the first absent
                    // chunk; an empty list leaves missing false and takes the availability path.
                    final Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final String stringExtra = ((Intent) iterator.next()).getStringExtra(extraName);
                        final File targetDir = new File(validator.storage.getVersionDir(), targetDirName);
                        AppVersionCache.ensureDirectory(targetDir);
                        // String.valueOf turns a null extra into the text "null", so an Intent
                        // without the extra still yields a file name instead of throwing.
                        if (!AppVersionCache.childFile(targetDir, String.valueOf(stringExtra).concat(suffix)).exists()) {
                            missing = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A failure while checking (for example creating the directory) ends the job
                    // with -11 before any copy starts.
                    Log.e(tag, decode(339, 369, -24949), e);
                    installCallback.onError(-11);
                    return;
                }
                final Context context = installScheduler.context;
                // At least one chunk is absent, so the copy, verify and move sequence runs under
                // an exclusive lock.
                if (missing) {
                    final ApkVerifier validator = installScheduler.validator;
                    final AppVersionCache storage = installScheduler.storage;
                    Integer result;
                    try {
                        // The lock file lives in the version directory, so runs that share that
                        // directory serialize on it.
                        final File lockFile = new File(storage.getVersionDir(), decode(38, 46, -25936));
                        final FileChannel channel = new RandomAccessFile(lockFile, decode(46, 48, -22736)).getChannel();
                        // Stays null only when the lock could not be taken, which makes the job
                        // return without any callback.
                        result = null;
                        try {
                            FileLock lock;
                            try {
                                // tryLock returns null when another process holds the lock, and
                                // this JVM holding an overlapping lock throws instead; both cases
                                // end with lock null.
                                lock = channel.tryLock();
                            } catch (OverlappingFileLockException e) {
                                lock = null;
                            }
                            // without the lock nothing is copied and no callback is made
                            if (lock != null) {
                                int code;
                                // Every failure below sets code and breaks out of this block
                                // rather than throwing, so result is assigned and the lock
                                // released on every outcome.
                                copy: {
                                    final String stagingDirName = decode(63, 80, -25562);
                                    try {
                                        Log.i(tag, decode(48, 63, -23249));
                                        final Iterator iterator = list.iterator();
                                        while (iterator.hasNext()) {
                                            final Intent intent = (Intent) iterator.next();
                                            final String stringExtra = intent.getStringExtra(extraName);
                                            // Each Intent's data URI is opened through the content
                                            // resolver with a one-character mode decoded from
                                            // DATA.
                                            final AssetFileDescriptor descriptor = context.getContentResolver()
                                                    .openAssetFileDescriptor(intent.getData(), decode(80, 81, -20159));
                                            try {
                                                // The staging directory is re-resolved and ensured
                                                // for each Intent, so it exists even if removed
                                                // between iterations.
                                                final File stagingDir = new File(storage.getVersionDir(), stagingDirName);
                                                AppVersionCache.ensureDirectory(stagingDir);
                                                final File file = AppVersionCache.childFile(stagingDir,
                                                        String.valueOf(stringExtra).concat(suffix));
                                                // Equivalent to "staged file absent or length
                                                // differs from the source": a 1000-byte staged file
                                                // against a 1200-byte descriptor is recopied, but a
                                                // 1200-byte one is kept.
                                                if (file.exists() && file.length() != descriptor.getLength() || !file.exists()) {
                                                    final File targetDir = new File(storage.getVersionDir(), targetDirName);
                                                    AppVersionCache.ensureDirectory(targetDir);
                                                    // A chunk already present in the target directory is
                                                    // never copied again, even if the staged copy is
                                                    // stale.
                                                    if (!AppVersionCache.childFile(targetDir,
                                                            String.valueOf(stringExtra).concat(suffix)).exists()) {
                                                        final InputStream in = new BufferedInputStream(descriptor.createInputStream());
                                                        try {
                                                            // FileOutputStream truncates any existing staged
                                                            // file, so a partial earlier copy is overwritten.
                                                            final OutputStream out = new FileOutputStream(file);
                                                            try {
                                                                final byte[] buffer = new byte[4096];
                                                                while (true) {
                                                                    // Copies in 4096-byte blocks; a read of 0 or -1 ends
                                                                    // the copy.
                                                                    final int read = in.read(buffer);
                                                                    if (read <= 0) {
                                                                        break;
                                                                    }
                                                                    out.write(buffer, 0, read);
                                                                }
                                                            } catch (Throwable t) {
                                                                try {
                                                                    out.close();
                                                                } catch (Throwable t2) {
                                                                    AlertViewFactory.addSuppressed(t, t2);
                                                                }
                                                                throw t;
                                                            }
                                                            out.close();
                                                        } catch (Throwable t) {
                                                            try {
                                                                in.close();
                                                            } catch (Throwable t2) {
                                                                AlertViewFactory.addSuppressed(t, t2);
                                                            }
                                                            throw t;
                                                        }
                                                        in.close();
                                                    }
                                                }
                                            } catch (Throwable t) {
                                                if (descriptor != null) {
                                                    try {
                                                        descriptor.close();
                                                    } catch (Throwable t2) {
                                                        AlertViewFactory.addSuppressed(t, t2);
                                                    }
                                                }
                                                throw t;
                                            }
                                            if (descriptor != null) {
                                                descriptor.close();
                                            }
                                        }
                                        Log.i(tag, decode(81, 95, -23245));
                                    } catch (Exception e) {
                                        Log.e(tag, decode(234, 255, -20563), e);
                                        code = -13;
                                        break copy;
                                    }
                                    File[] files;
                                    try {
                                        final File stagingDir = new File(storage.getVersionDir(), stagingDirName);
                                        AppVersionCache.ensureDirectory(stagingDir);
                                        // Verification runs on everything now in the staging
                                        // directory, including files staged by earlier runs.
                                        files = stagingDir.listFiles();
                                    } catch (IOException e) {
                                        Log.e(tag, decode(188, 234, -23355), e);
                                        code = -13;
                                        break copy;
                                    }
                                    boolean verified;
                                    try {
                                        // Short-circuit: contents are checked only if signatures
                                        // pass, and either failing gives -11.
                                        verified = validator.verifySignatures(files) && validator.verifyContents(files);
                                    } catch (Exception e) {
                                        Log.e(tag, decode(165, 188, -21538), e);
                                        code = -11;
                                        break copy;
                                    }
                                    // A false result from verification is reported with the same
                                    // -11 code as an exception during verification.
                                    if (!verified) {
                                        Log.e(tag, decode(139, 165, -20596));
                                        code = -11;
                                        break copy;
                                    }
                                    try {
                                        final File stagingDir = new File(storage.getVersionDir(), stagingDirName);
                                        AppVersionCache.ensureDirectory(stagingDir);
                                        final File[] stagedFiles = stagingDir.listFiles();
                                        // Sorting by path and walking from the last index moves
                                        // the files in reverse name order.
                                        Arrays.sort(stagedFiles);
                                        int i = stagedFiles.length;
                                        // make each staged file read-only and move it into the target directory
                                        while (--i >= 0) {
                                            final File stagedFile = stagedFiles[i];
                                            // The first call clears write permission for the owner
                                            // and the second for everyone else.
                                            stagedFile.setWritable(false, true);
                                            stagedFile.setWritable(false, false);
                                            final File targetDir = new File(storage.getVersionDir(), targetDirName);
                                            AppVersionCache.ensureDirectory(targetDir);
                                            // Each move reuses the staged file's name, so the
                                            // target names match the names checked in the first
                                            // pass.
                                            stagedFile.renameTo(AppVersionCache.childFile(targetDir, stagedFile.getName()));
                                        }
                                    } catch (IOException e) {
                                        Log.e(tag, decode(111, 139, -19620), e);
                                        code = -13;
                                        break copy;
                                    }
                                    Log.i(tag, decode(95, 111, -18726));
                                    // Reached only after copy, verification and move all succeed.
                                    code = 0;
                                }
                                result = code;
                                // The lock is released before the channel is closed below.
                                lock.release();
                            }
                        } catch (Throwable t) {
                            try {
                                channel.close();
                            } catch (Throwable t2) {
                                AlertViewFactory.addSuppressed(t, t2);
                            }
                            throw t;
                        }
                        channel.close();
                    } catch (Exception e) {
                        // Failures outside the labeled block, such as opening the lock file or
                        // channel, are reported as -13.
                        Log.e(tag, decode(255, 275, -25961), e);
                        result = -13;
                    }
                    // No lock means another run owns the work, so this run sends no callback.
                    if (result == null) {
                        return;
                    }
                    if (result.intValue() == 0) {
                        installCallback.onSuccess();
                        return;
                    }
                    // result is auto-unboxed here and holds -11 or -13.
                    installCallback.onError(result);
                    return;
                }
                // Every chunk is already in the target directory, so the job only checks whether
                // install can proceed.
                boolean available;
                try {
                    final Context applicationContext = context.getApplicationContext();
                    // Uses the application context when one exists, otherwise the context the
                    // scheduler was built with.
                    available = ConnectionHolder.install(applicationContext != null ? applicationContext : context, true);
                } catch (Exception e) {
                    Log.e(tag, decode(316, 339, -18456), e);
                    // An exception and a false return are both reported as -12.
                    installCallback.onError(-12);
                    return;
                }
                if (!available) {
                    Log.e(tag, decode(275, 299, -26494));
                    installCallback.onError(-12);
                    return;
                }
                Log.i(tag, decode(299, 316, -24156));
                // The availability path logs an info message and ends with onAvailable instead of
                // onSuccess.
                installCallback.onAvailable();
                return;
            }
        }
    }
}
