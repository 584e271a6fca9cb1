/*
 * Provides a stub that attaches itself under a decoded descriptor and keeps a Context so that the
 * calling process can be checked. enforceCaller reads the Binder calling UID and asks UidVerifier
 * whether it belongs to Google Play services for that context. If the check fails, it builds an
 * error message from two more slices of the same static table plus the numeric UID and throws. A
 * context is needed for the check, so callers should build the stub with the Context constructor
 * before enforceCaller runs.
 */
package app.media;

import android.content.Context;
import android.os.Binder;
import android.os.IInterface;

import com.google.android.gms.common.util.UidVerifier;

public final class CallerVerifierStub extends SignInStatusStub implements IInterface {
    public Context context;
    /**
     * One shared table holds three runs: entries 0–65 are the descriptor, 66–77 and 78–106 are
     * message text; each run is read back with its own key.
     */
    private static short[] encoded;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(CallerVerifierStub.encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public CallerVerifierStub() {
        super();
        String descriptor = CallerVerifierStub.decode(0, 66, 4892);
        this.attachInterface(this, descriptor);
    }

    /**
     * Chains to the no-arg constructor, so the descriptor is attached before context is stored;
     * the no-arg form leaves context null.
     */
    public CallerVerifierStub(Context context) {
        this();
        this.context = context;
    }

    // Throws a SecurityException when the calling UID does not pass the verifier check
    public static final void enforceCaller(CallerVerifierStub callerVerifierStub) {
        if (UidVerifier.isGooglePlayServicesUid(callerVerifierStub.context, Binder.getCallingUid())) return;
        // The UID is read again only for the message; both reads happen on the same thread during
        // the same incoming call.
        int callingUid = Binder.getCallingUid();
        // Negative keys work because the short entry and the key are XOR-ed as ints, and the char
        // cast keeps only the low 16 bits of the result.
        StringBuilder stringBuilder = SharedHelpers.newBuilder().append(CallerVerifierStub.decode(66, 78, -2051)).append(callingUid);
        String message = SharedHelpers.concat(CallerVerifierStub.decode(78, 107, -5506), stringBuilder);
        throw new SecurityException(message);
    }

    static {
        CallerVerifierStub.encoded = new short[]{4991, 4979, 4977, 4914, 4987, 4979, 4979, 4987, 4976, 4985, 4914, 4989, 4978, 4984, 4974, 4979, 4981, 4984, 4914, 4987, 4977, 4975, 4914, 4989, 4969, 4968, 4980, 4914, 4989, 4972, 4981, 4914, 4975, 4981, 4987, 4978, 4981, 4978, 4914, 4981, 4978, 4968, 4985, 4974, 4978, 4989, 4976, 4914, 4949, 4942, 4985, 4970, 4979, 4991, 4989, 4968, 4981, 4979, 4978, 4943, 4985, 4974, 4970, 4981, 4991, 4985, -2114, -2148, -2159, -2159, -2156, -2157, -2150, -2083, -2136, -2124, -2119, -2083, -5538, -5609, -5619, -5538, -5616, -5615, -5622, -5538, -5575, -5615, -5615, -5607, -5614, -5605, -5538, -5586, -5614, -5601, -5625, -5538, -5619, -5605, -5620, -5624, -5609, -5603, -5605, -5619, -5552};
    }
}
