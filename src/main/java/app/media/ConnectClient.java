/*
 * Connects to remote service 14 through the base client, with a version gate in front of the base
 * connect step. Before connecting, unless the shared checker is satisfied, it reads an integer
 * version from another package's metadata. If that version is below 8600000 or the package is
 * missing, it posts a failure message to the callback handler, with an update intent where one
 * applies, instead of connecting. When initialisation succeeds, it binds nine listener maps to the
 * service binder before passing the result to the base class. Every instance shares one lazily
 * created ServicesAppChecker.
 */
package app.media;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConnectClient extends RemoteServiceClient {
    /**
     * Packed character data for decode; each caller's start and end indexes must fall on its own
     * slice, so adding or removing any value shifts every later slice.
     */
    private static short[] ENCODED = {-9146, -9100, -9104, -9117, -9104, -9101, -9091, -9100, -9134, -9091, -9096, -9100,
            -9089, -9115, -6638, -6637, -6611, -6638, -6642, -6647, -6604, -6637, -6636, -6647, -6603, -6628, -6637,
            -6631, -6639, -6632, -6641, -6585, -6563, -6642, -6647, -6628, -6647, -6648, -6642, -6594, -6638, -6631,
            -6632, -6563, 8017, 8029, 8031, 7964, 8021, 8029, 8029, 8021, 8030, 8023, 7964, 8019, 8028, 8022, 8000,
            8029, 8027, 8022, 7964, 8005, 8023, 8019, 8000, 8019, 8016, 8030, 8023, 7964, 8019, 8002, 8002, 7964, 8017,
            8028, 8998, 9002, 9000, 9067, 8994, 9002, 9002, 8994, 9001, 8992, 9067, 8996, 9003, 8993, 9015, 9002, 9004,
            8993, 9067, 9010, 8992, 8996, 9015, 8996, 8999, 9001, 8992, 9067, 8996, 9013, 9004, 9067, 9011, 8992, 9015,
            9014, 9004, 9002, 9003, 4283, 4231, 4234, 4303, 4280, 4234, 4238, 4253, 4303, 4256, 4284, 4303, 4238, 4255,
            4255, 4303, 4230, 4252, 4303, 4224, 4250, 4251, 4303, 4224, 4233, 4303, 4235, 4238, 4251, 4234, 4289, 4303,
            4285, 4234, 4254, 4250, 4230, 4253, 4234, 4252, 4303, 4270, 4287, 4262, 4303, 4249, 4234, 4253, 4252, 4230,
            4224, 4225, 4303, 4311, 4313, 4319, 4319, 4319, 4319, 4319, 4303, 4237, 4250, 4251, 4303, 4233, 4224, 4250,
            4225, 4235, 4303, 3692, 3678, 3674, 3657, 3674, 3673, 3671, 3678, 3704, 3671, 3666, 3678, 3669, 3663, 3393,
            3405, 3407, 3340, 3397, 3405, 3405, 3397, 3406, 3399, 3340, 3395, 3404, 3398, 3408, 3405, 3403, 3398, 3340,
            3413, 3399, 3395, 3408, 3395, 3392, 3406, 3399, 3340, 3395, 3410, 3410, 3340, 3393, 3404, 3340, 3447, 3442,
            3430, 3427, 3446, 3431, 3453, 3427, 3436, 3430, 3440, 3437, 3435, 3430, 3453, 3445, 3431, 3427, 3440, 1590,
            1594, 1577, 1584, 1598, 1583, 1633, 1652, 1652, 1599, 1598, 1583, 1594, 1586, 1591, 1576, 6626, 6639, 7636,
            7643, 7633, 7623, 7642, 7644, 7633, 7579, 7644, 7643, 7617, 7632, 7643, 7617, 7579, 7636, 7638, 7617, 7644,
            7642, 7643, 7579, 7651, 7676, 7664, 7650, 9072, 9052, 9053, 9053, 9046, 9040, 9031, 9050, 9052, 9053, 8979,
            9027, 9025, 9052, 9044, 9025, 9046, 9024, 9024, 8979, 9040, 9042, 9055, 9055, 9041, 9042, 9040, 9048, 9024,
            8979, 9040, 9042, 9053, 9053, 9052, 9031, 8979, 9041, 9046, 8979, 9053, 9030, 9055, 9055, 8989, 5018, 5046,
            5047, 5047, 5052, 5050, 5037, 5040, 5046, 5047, 5113, 5033, 5035, 5046, 5054, 5035, 5052, 5034, 5034, 5113,
            5050, 5048, 5045, 5045, 5051, 5048, 5050, 5042, 5034, 5113, 5050, 5048, 5047, 5047, 5046, 5037, 5113, 5051,
            5052, 5113, 5047, 5036, 5045, 5045, 5111};
    /**
     * Cached pool wrapped with unconfigurableExecutorService, so holders of this reference cannot
     * cast it back and change the pool's settings.
     */
    public final ExecutorService executor;
    /**
     * The nine maps all get the same binder in onPostInit, and only when initialisation reports
     * status 0.
     */
    public final BinderListenerMap callbackHolder1 = new BinderListenerMap();
    public final BinderListenerMap callbackHolder2 = new BinderListenerMap();
    public final BinderListenerMap callbackHolder3 = new BinderListenerMap();
    public final BinderListenerMap callbackHolder4 = new BinderListenerMap();
    public final BinderListenerMap callbackHolder5 = new BinderListenerMap();
    public final BinderListenerMap callbackHolder6 = new BinderListenerMap();
    public final BinderListenerMap callbackHolder7 = new BinderListenerMap();
    public final BinderListenerMap callbackHolder8 = new BinderListenerMap();
    public final BinderListenerMap callbackHolder9 = new BinderListenerMap();
    /**
     * The process-wide checker instance that requiresPlayServices consults.
     */
    public final ServicesAppChecker serviceManager;

    // Decodes the characters of ENCODED from start (inclusive) to end (exclusive) with the given key.
    private static String decode(int start, int end, int key) {
        // Each short is widened to int with its sign, XORed with key, and cast back to char, which
        // keeps the low 16 bits. An end below start throws NegativeArraySizeException, and an end
        // past ENCODED's length throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConnectClient(Context context, Looper looper, ConnectionListener listener,
                         ConnectionFailedListener failedListener, ClientConfig config) {
        // 14 is the service id handed to the base client.
        super(context, looper, listener, failedListener, config, 14);
        ExecutorService service = Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());
        Checks.checkNotNull(context);
        // Creation happens under the class lock, so two constructors racing here still build only
        // one checker, and every client reads the same instance.
        synchronized (ServicesAppChecker.class) {
            if (ServicesAppChecker.instance == null) {
                ServicesAppChecker.instance = new ServicesAppChecker(context);
            }
        }
        ServicesAppChecker checker = ServicesAppChecker.instance;
        Checks.checkNotNull(service);
        executor = service;
        serviceManager = checker;
    }

    @Override
    public final void onPostInit(Bundle bundle, IBinder binder, int statusCode, int generation) {
        String tag = decode(0, 14, -9199);
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            // 41 is only the builder's starting capacity; a longer message still fits.
            StringBuilder builder = Builders.newStringBuilder(41);
            Log.v(tag, CommonUtil.appendAndBuild(decode(14, 44, -6531), builder, statusCode));
        }
        // Only a zero status binds the listener maps; any other status goes to the base class
        // unchanged, with the maps left unbound.
        if (statusCode == 0) {
            callbackHolder1.bind(binder);
            callbackHolder2.bind(binder);
            callbackHolder3.bind(binder);
            callbackHolder4.bind(binder);
            callbackHolder5.bind(binder);
            callbackHolder6.bind(binder);
            callbackHolder7.bind(binder);
            callbackHolder8.bind(binder);
            callbackHolder9.bind(binder);
            statusCode = 0;
        }
        // Runs on every path, after the binding, so the maps already hold the binder when the base
        // class handles a success.
        super.onPostInit(bundle, binder, statusCode, generation);
    }

    @Override
    public final void connect(ConnectionProgressCallback callback) {
        // The package whose metadata and update intent are checked below.
        String packageName = decode(44, 78, 7986);
        // Breaking out of this labelled block skips the failure reporting and falls through to
        // super.connect.
        versionCheck: {
            // When the checker is satisfied the whole version gate is skipped.
            if (!requiresPlayServices()) {
                try {
                    Context context = clientContext;
                    // Without GET_META_DATA metaData would be null.
                    BaseBundle metaData = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
                    int version;
                    if (metaData != null) {
                        // A missing key reads as 0, which then fails the threshold.
                        version = metaData.getInt(decode(78, 117, 9029), 0);
                        // Same constant that getMinApkVersion returns: 8600000 passes, while
                        // 8599999 or a missing value of 0 falls through to the failure report.
                        if (version >= 8600000) {
                            break versionCheck;
                        }
                    } else {
                        version = 0;
                    }
                    // The installed companion app is too old: report a resolvable failure pointing at an update.
                    StringBuilder builder = Builders.newStringBuilder(82).append(decode(117, 188, 4335)).append(version);
                    Log.w(decode(188, 202, 3643), builder.toString());
                    String action = decode(202, 256, 3362);
                    // Restricting the intent to the package keeps resolveActivity from matching an
                    // activity in any other app.
                    Intent intent = new Intent(action).setPackage(packageName);
                    // If no activity handles the update action, the intent becomes a view intent
                    // whose URI names the package.
                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                        Uri uri = Uri.parse(decode(256, 272, 1627)).buildUpon()
                                .appendQueryParameter(decode(272, 274, 6539), packageName).build();
                        String viewAction = decode(274, 300, 7605);
                        intent = new Intent(viewAction, uri);
                    }
                    // Request code 0 with the shared default flags; the pending intent travels to
                    // the handler as the message object.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                            PendingIntentFlags.DEFAULT_FLAGS);
                    // The callback must be non-null before it is stored, because the handler
                    // delivers the failure through progressCallback.
                    Checks.checkNotNullWithMessage(callback, decode(300, 345, 9011));
                    super.progressCallback = callback;
                    int generation = connectionCounter.get();
                    Handler handler = callbackHandler;
                    // Message what 3 carries the current connectionCounter value as arg1, 6 as
                    // arg2 and the update intent as obj. Returning here means super.connect is
                    // never called on this path.
                    handler.sendMessage(handler.obtainMessage(3, generation, 6, pendingIntent));
                    return;
                } catch (PackageManager.NameNotFoundException e) {
                    // Package not installed: the message has the same shape, but arg2 is 16 and
                    // there is no intent.
                    Checks.checkNotNullWithMessage(callback, decode(345, 390, 5081));
                    super.progressCallback = callback;
                    int generation = connectionCounter.get();
                    Handler handler = callbackHandler;
                    handler.sendMessage(handler.obtainMessage(3, generation, 16, null));
                    return;
                }
            }
        }
        // Reached only when the checker is satisfied or the version meets the threshold.
        super.connect(callback);
    }

    @Override
    public final int getMinApkVersion() {
        return 8600000;
    }

    @Override
    public final boolean requiresPlayServices() {
        // Converts the checker's boolean to 1 or 0 and back through booleanOf.
        return CommonUtil.booleanOf(serviceManager.isSatisfied() ? 1 : 0);
    }
}
