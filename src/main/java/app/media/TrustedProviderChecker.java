/*
 * Decides whether a Uri points at one expected content provider that a system package owns. A Uri
 * whose authority differs from the decoded authority is logged and rejected on every call. For a
 * matching authority, the outcome is computed once under lock and cached in the volatile
 * providerState, which starts as Absent. The check confirms that the provider resolving that
 * authority belongs to the decoded package and that the package's ApplicationInfo carries a system
 * flag. Later calls read the cached ValueHolder without taking the lock.
 */
package app.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public abstract class TrustedProviderChecker {
    private static short[] encodedStrings = {-7388, -7384, -7382, -7319, -7392, -7384, -7384, -7392, -7381, -7390, -7319, -7386, -7383, -7389, -7371, -7384, -7378, -7389, -7319, -7392, -7382, -7372, -7319, -7369, -7377, -7390, -7383, -7384, -7373, -7362, -7369, -7390, -1924, -1995, -2001, -1924, -1987, -1998, -1924, -2007, -1998, -2001, -2007, -2004, -2004, -1997, -2002, -2008, -1991, -1992, -1924, -1987, -2007, -2008, -1996, -1997, -2002, -1995, -2008, -2011, -1934, -1924, -2029, -1998, -2000, -2011, -1924, -1985, -1997, -1999, -1934, -1989, -1997, -1997, -1989, -2000, -1991, -1934, -1987, -1998, -1992, -2002, -1997, -1995, -1992, -1934, -1989, -1999, -2001, -1934, -2004, -1996, -1991, -1998, -1997, -2008, -2011, -2004, -1991, -1924, -1987, -2007, -2008, -1996, -1997, -2002, -1995, -2008, -2011, -1924, -1995, -2001, -1924, -2001, -2007, -2004, -2004, -1997, -2002, -2008, -1991, -1992, -1934, -5391, -5431, -5436, -5425, -5426, -5419, -5416, -5423, -5436, -5406, -5427, -5432, -5436, -5425, -5419, -5399, -5436, -5427, -5423, -5436, -5421, -4754, -4783, -4779, -4792, -4786, -4785, -4800, -4787, -4849, -4794, -4796, -4779, -4855, -4856, -4863, -4798, -4800, -4785, -4785, -4786, -4779, -4863, -4797, -4796, -4863, -4798, -4800, -4787, -4787, -4796, -4795, -4863, -4786, -4785, -4863, -4800, -4785, -4863, -4800, -4797, -4782, -4796, -4785, -4779, -4863, -4777, -4800, -4787, -4780, -4796, -2691, -2703, -2701, -2768, -2695, -2703, -2703, -2695, -2702, -2693, -2768, -2689, -2704, -2694, -2708, -2703, -2697, -2694, -2768, -2695, -2701, -2707, -6916, -6973, -6969, -6950, -6948, -6947, -6958, -6945, -7011, -6956, -6954, -6969, -7013, -7014, -7021, -6960, -6958, -6947, -6947, -6948, -6969, -7021, -6959, -6954, -7021, -6960, -6958, -6945, -6945, -6954, -6953, -7021, -6948, -6947, -7021, -6958, -6947, -7021, -6958, -6959, -6976, -6954, -6947, -6969, -7021, -6971, -6958, -6945, -6970, -6954};
    /**
     * Monitor that serializes the first computation of providerState.
     */
    public static final Object lock;
    /**
     * Volatile so the lock-free reads below see a ValueHolder published inside the lock by another
     * thread.
     */
    public static volatile ComputedValueState providerState;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns false for a mismatched authority without touching the cache. Only a matching
     * authority reaches the one-time package check.
     */
    public static boolean isTrustedProvider(Context context, Uri uri) {
        String decode = decode(0, 32, -7353);
        String authority = uri.getAuthority();
        boolean matches = decode.equals(authority);
        boolean trusted = false;
        if (!matches) {
            String valueOf = String.valueOf(authority);
            String decode2 = decode(32, 123, -1956);
            // String.valueOf turns a null authority into the text "null" instead of failing in
            // concat.
            Log.e(decode(123, 144, -5471), valueOf.concat(decode2));
            return false;
        }
        // Double-checked locking. The first test skips the lock once cached, and the second,
        // inside the lock, catches a value stored by a thread that got there first.
        if (!(providerState instanceof ValueHolder)) {
            synchronized (lock) {
                if (providerState instanceof ValueHolder) {
                    ComputedValueState computedValueState = providerState;
                    if (!(computedValueState instanceof ValueHolder)) {
                        throw SharedHelpers.newException(decode(144, 194, -4831));
                    }
                    return SharedHelpers.toBoolean(((ValueHolder) computedValueState).value);
                }
                String decode3 = decode(194, 216, -2786);
                context.getPackageName();
                PackageItemInfo resolveContentProvider = context.getPackageManager()
                        .resolveContentProvider(decode, Build.VERSION.SDK_INT < 29 ? 0 : 268435456);
                checkPackage: {
                    // A null result, or a provider owned by any other package, leaves trusted
                    // false, and that false is cached.
                    if (resolveContentProvider != null && decode3.equals(resolveContentProvider.packageName)) {
                        PackageManager packageManager = context.getPackageManager();
                        ApplicationInfo applicationInfo;
                        try {
                            applicationInfo = packageManager.getApplicationInfo(decode3, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            // A package that cannot be found leaves trusted false and jumps past
                            // the flag test.
                            break checkPackage;
                        }
                        // System app or updated system app
                        if ((applicationInfo.flags & 0x81) != 0) {
                            // For example, flags 0x80 & 0x81 = 0x80, which is non-zero, so trusted
                            // becomes true.
                            trusted = true;
                        }
                    }
                }
                Boolean valueOf2 = trusted;
                // Published only after the full check, so an exception thrown above leaves Absent
                // and the next call recomputes.
                providerState = new ValueHolder(valueOf2);
            }
        }
        ComputedValueState valueBase32 = providerState;
        if (!(valueBase32 instanceof ValueHolder)) {
            // After the block, providerState must be a ValueHolder, stored either by this thread
            // or by another one.
            throw SharedHelpers.newException(decode(216, 266, -6989));
        }
        return SharedHelpers.toBoolean(((ValueHolder) valueBase32).value);
    }

    static {
        // Absent forces the first matching call into the locked computation.
        providerState = Absent.INSTANCE;
        lock = CollectionFactory.newObject();
    }
}
