/*
 * Client for remote service 91 that holds sign-in options and builds the intent that starts the
 * sign-in screen. The constructor copies the caller's GoogleSignInOptions into a builder, or
 * starts from defaults when none are given. It always sets a new random log session id and adds
 * the scopes required by the client config. getSignInIntent wraps those options and the app's
 * package in a SignInConfiguration and sends it to SignInHubActivity inside a bundle extra.
 */
package app.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Scope;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

public final class SignInClient extends RemoteServiceClient {
    /**
     * Packed character data for decode; the slice indexes in getSignInIntent depend on its exact
     * layout.
     */
    private static short[] ENCODED = {-7690, -7692, -7707, -7742, -7688, -7690, -7681, -7720, -7681, -7720, -7681, -7707,
            -7692, -7681, -7707, -7751, -7752, -5818, -5814, -5816, -5877, -5822, -5814, -5814, -5822, -5815, -5824,
            -5877, -5820, -5813, -5823, -5801, -5814, -5812, -5823, -5877, -5822, -5816, -5802, -5877, -5820, -5808,
            -5807, -5811, -5877, -5790, -5782, -5782, -5790, -5783, -5792, -5766, -5770, -5780, -5790, -5781, -5766,
            -5780, -5781, -8852, -8864, -8863, -8855, -8858, -8856};
    /**
     * Built once in the constructor; every sign-in intent carries these options.
     */
    public final GoogleSignInOptions options;

    // Decodes the characters of ENCODED from start (inclusive) to end (exclusive) with the given key.
    private static String decode(int start, int end, int key) {
        // XORs each short with key and keeps the low 16 bits as a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public SignInClient(Context context, Looper looper, GoogleSignInOptions signInOptions, ConnectionListener listener,
                        ConnectionFailedListener failedListener, ClientConfig config) {
        // 91 is the service id handed to the base client.
        super(context, looper, listener, failedListener, config, 91);
        SignInOptionsBuilder builder;
        if (signInOptions != null) {
            builder = new SignInOptionsBuilder(0);
            // These empty collections are replaced just below by the copied scopes and extension
            // map.
            builder.scopes = CollectionUtil.newHashSet();
            builder.extensionMap = CollectionUtil.newHashMap();
            Parcelable.Creator creator = GoogleSignInOptions.CREATOR;
            // Copies the given options field by field, so later changes to the builder leave the
            // caller's options unchanged.
            builder.scopes = SetUtil.copyToHashSet(signInOptions.A08);
            builder.serverAuthCodeRequested = signInOptions.A09;
            builder.forceCodeForRefreshToken = signInOptions.A0A;
            builder.idTokenRequested = signInOptions.A05;
            builder.serverClientId = signInOptions.A01;
            builder.account = signInOptions.A00;
            builder.hostedDomain = signInOptions.A02;
            AbstractCollection extensions = signInOptions.A04;
            HashMap map = CollectionUtil.newHashMap();
            if (extensions != null) {
                for (SignInExtension extension : (AbstractCollection<SignInExtension>) extensions) {
                    // Each extension goes into the new map under its type.
                    MapUtil.putValue(extension, map, extension.type);
                }
            }
            builder.extensionMap = map;
            // This copied id is replaced a few lines down, so it never reaches the built options.
            builder.logSessionId = signInOptions.A03;
        } else {
            builder = new SignInOptionsBuilder();
        }
        // Each client gets a fresh random log session id.
        byte[] bytes = new byte[16];
        // Sixteen random bytes are encoded into the session id string.
        RandomSource.generator.nextBytes(bytes);
        builder.logSessionId = ByteEncoding.encode(bytes);
        Set requiredScopes = config.requiredScopes;
        // An empty required-scope set leaves the builder's scopes as they were.
        if (!requiredScopes.isEmpty()) {
            for (Object scope : requiredScopes) {
                Scope[] moreScopes = new Scope[0];
                Set builderScopes = builder.scopes;
                // builderScopes is the builder's own set, so the add changes it directly;
                // moreScopes is empty, so the addAll after it adds nothing.
                builderScopes.add(scope);
                builderScopes.addAll(Arrays.asList(moreScopes));
            }
        }
        options = builder.build();
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final Intent getSignInIntent() {
        Context context = clientContext;
        GoogleSignInOptions signInOptions = options;
        // Logged on every call, before the intent is built.
        SignInLogger.instance.log(decode(0, 17, -7791));
        String packageName = context.getPackageName();
        SignInConfiguration configuration = new SignInConfiguration(signInOptions, packageName);
        String action = decode(17, 59, -5851);
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        // setClass gives the intent an explicit component inside the app's own package, so only
        // SignInHubActivity receives it.
        intent.setClass(context, SignInHubActivity.class);
        Bundle bundle = BundleFactory.newBundle();
        String key = decode(59, 65, -8945);
        bundle.putParcelable(key, configuration);
        // The same key names the configuration inside the bundle and the bundle inside the intent,
        // so the receiver reads it back in two steps.
        intent.putExtra(key, bundle);
        return intent;
    }

    @Override
    public final boolean providesSignIn() {
        // Always true for this client.
        return true;
    }
}
