/*
 * Chooses and builds the connection client for an API by testing which subclass this builder is,
 * going through a fixed chain of instanceof checks where the first match wins. Each branch that
 * returns passes the same context, looper, connection callbacks, failure listener and client
 * settings. Some branches also cast the untyped settings argument to the type their client needs,
 * or pass a fixed integer to the client constructor. One branch also registers activity lifecycle
 * callbacks when the context is an activity. A builder that matches no branch ends in an error
 * built from a decoded message.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Abstract, so the behaviour comes only from which subclass is created; createClient branches on
 * that subclass instead of relying on overrides.
 */
public abstract class ClientBuilder extends BaseClientBuilder {

    
    /**
     * Three encoded strings packed end to end, each decoded from its own slice with its own key:
     * [0, 20) is used as a log tag, [20, 92) as a format pattern and [92, 123) as an error
     * message.
     */
    private static short[] encodedStrings = {-2469, -2448, -2444, -2457, -2441, -2452, -2472, -2448, -2458, -2458, -2444, -2446, -2448, -2458, -2474, -2439, -2436, -2448, -2437, -2463, -4720, -4697, -4699, -4693, -4687, -4682, -4697, -4688, -4693, -4692, -4699, -4638, -4735, -4690, -4693, -4697, -4692, -4682, -4722, -4693, -4700, -4697, -4703, -4677, -4703, -4690, -4697, -4719, -4701, -4700, -4697, -4682, -4677, -4724, -4697, -4682, -4635, -4687, -4638, -4733, -4703, -4682, -4693, -4684, -4693, -4682, -4677, -4722, -4693, -4700, -4697, -4703, -4677, -4703, -4690, -4697, -4735, -4701, -4690, -4690, -4704, -4701, -4703, -4695, -4687, -4638, -4700, -4691, -4688, -4638, -4633, -4687, -1485, -1500, -1480, -1475, -1483, -1518, -1475, -1480, -1484, -1473, -1499, -1423, -1476, -1500, -1502, -1499, -1423, -1485, -1484, -1423, -1480, -1476, -1503, -1475, -1484, -1476, -1484, -1473, -1499, -1484, -1483 };
    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int extra) {
        // The length is end minus start, so start must not exceed end and end must stay within the
        // table; otherwise the allocation or the indexing throws.
        final int length =end - start;
        char[] decoded =new char[length];
        for (int i=0; i < length; i++) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits of the result.
            decoded[i] =(char) (encodedStrings[start + i] ^extra);
        }
        return new String(decoded);
    }
    /**
     * If a subclass passed more than one instanceof test, the earlier branch would win, so
     * reordering branches can change the result; settings is cast without a type check where it is
     * used, so a wrong type throws ClassCastException.
     */
    @Deprecated
    public ClientInterface createClient(Context context, Looper looper, ClientCallbacks connectionCallbacks, ClientConnectionCallbacks connectionFailedListener, ClientSettings2 clientSettings, Object settings) {
        if (this instanceof ClientVariantH) {
            return new ConnectClient(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ClientVariantG) {
            throw null;
        }
        else if (this instanceof ClientVariantF) {
            // ClientImplR needs a Bundle derived from the client settings, so that is built before
            // the constructor call.
            Bundle barArg=ClientImplR.createBundle(clientSettings);
            return new ClientImplR(context, barArg, looper, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ClientVariantE) {
            return new ClientImplK(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ActivityLifecycleClient) {
            // The client is created first so that the lifecycle listener below can hold a
            // reference to it.
            NearbyMessagesClient messagesClient =new NearbyMessagesClient(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
            // Only an Activity context gets lifecycle tracking; for any other context the client
            // is returned with no listener.
            if (context instanceof Activity) {
                Activity activity =(Activity) context;
                String TAG =decodeString(0, 20, -2539);
                // Level 2 is Log.VERBOSE, so the pattern is decoded and formatted only when
                // verbose logging is enabled for the tag.
                if (Log.isLoggable(TAG, 2)) {
                    final String str1= decodeString(20, 92, -4670);
                    final Object[] params=new Object[]{activity.getPackageName()};
                    Log.v(TAG, String.format(str1, params));
                }
                LifecycleCallbacks callbackListener =new LifecycleCallbacks(activity, messagesClient);
                Application app =activity.getApplication();
                // Registering on the Application means the listener receives callbacks for every
                // activity of the app, not only the one passed in.
                app.registerActivityLifecycleCallbacks(callbackListener);
            }
            return messagesClient;
        }
        else if (this instanceof ClientVariantC) {
            return new LocationClient(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ClientVariantB) {
            return new ClientImplD(context, looper, connectionCallbacks, connectionFailedListener, clientSettings, 69);
        }
        else if (this instanceof ClientVariantA) {
            CacheClient mClient=new CacheClient(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
            // The cache size is computed from the freshly built client and stored on it before it
            // is returned.
            mClient.cacheSizeBytes =ExceptionFactory2.createCacheSize(mClient);
            return mClient;
        }
        else if (this instanceof TokenCacheBuilder) {
            // Same construction as the branch above, reached through a different builder type.
            CacheClient dClient =new CacheClient(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
            dClient.cacheSizeBytes =ExceptionFactory2.createCacheSize(dClient);
            return dClient;
        }
        else if (this instanceof ClientVariant8) {
            return new ClientImplC(context, looper, connectionCallbacks, connectionFailedListener, clientSettings, 148);
        }
        else if (this instanceof ClientVariant2) {
            return new ClientImplB(context, looper, connectionCallbacks, connectionFailedListener, clientSettings, 40);
        }
        else if (this instanceof SignInOptionsClient) {
            // A null settings passes the cast and reaches SignInClient as null.
            return new SignInClient(context, looper, (GoogleSignInOptions) settings, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ClientVariantZ) {
            return new ClientImplH(context, looper, (SettingsSnapshot) settings, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ClientVariantX) {
            return new ClientImplJ(context, looper, (BundleWrapper) settings, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ClientVariant7) {
            return new ClientImplA(context, looper, connectionCallbacks, connectionFailedListener, clientSettings, 258);
        }
        else if (this instanceof ClientVariant6) {
            return new ClientImplE(context, looper, connectionCallbacks, connectionFailedListener, clientSettings, 224);
        }
        else if (this instanceof ClientVariant5) {
            return new ClientImplG(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        if (this instanceof ClientVariant4) {
            return new ClientImplI(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ClientVariant3) {
            // Unlike most branches, the settings object is required here as a ClientTokenHolder
            // and is passed last.
            ClientTokenHolder holder =(ClientTokenHolder) settings;
            return new ClientImplF(context, looper, connectionCallbacks, connectionFailedListener, clientSettings, holder);
        }
        else if (this instanceof ClientVariant1) {
            ClientKeyHolder keyHolder =(ClientKeyHolder) settings;
            return new ClientImplL(context, looper, keyHolder, connectionCallbacks, connectionFailedListener, clientSettings);
        }
        else if (this instanceof ClientVariantY) {
            return new ClientImpl9(context, looper, connectionCallbacks, connectionFailedListener, clientSettings, 126);
        }
        // Reached only when no branch matched; whatever Errors.unknownClientType returns is
        // thrown.
        throw Errors.unknownClientType(decodeString(92, 123, -1455));
    }
}
