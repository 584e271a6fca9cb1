/*
 * Sign-in client that creates a fresh random nonce for each instance and turns a result Intent
 * into a SignInResult. parseResult reads a Status parcel and then a result parcel from byte-array
 * extras stored under two decoded keys. It throws ApiException when the intent is null, when the
 * status is missing, when the status code is positive, or when the result is missing. One
 * constructor serves activities and one serves plain contexts, and both create the nonce the same
 * way.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class SignInResultClient extends ApiClientHolder {
    private static short[] encodedStrings = { 4877, 4921, 4920, 4900, 4962, 4877, 4924, 4901, 4962, 4869, 4904, 4905, 4898, 4920, 4901, 4920, 4917, 4962, 4895, 4901, 4907, 4898, 4869, 4898, 4962, 4877, 4892, 4869, -3193, -3200, -3179, -3200, -3199, -3193, -5263, -5269, -5275, -5268, -5283, -5269, -5268, -5283, -5279, -5264, -5273, -5274, -5273, -5268, -5258, -5269, -5277, -5266 };
    
    public final String nonce;
    public static final ClientKey clientKey=new ClientKey(0);
    public static final ClientBuilder
            clientBuilder = new ClientVariant5(0);
    public static final Api
            api = new Api(clientBuilder, clientKey, decodeString(0, 28, 4940));
    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int extra) {
        final int length =end - start;
        char[] decoded =new char[length];
        for (int i=0; i < length; i++) {
            decoded[i] =(char) (encodedStrings[start + i] ^extra);
        }
        return new String(decoded);
    }
    public SignInResultClient(Activity activity, SignInCallback listener) {
        super(activity, activity, listener, api, ApiSettings.DEFAULT);
        byte[] randomNonce=new byte[16];
        SecureRandomHolder.random.nextBytes(randomNonce);
        this.nonce=Base64TextUtils.encode(randomNonce);
    }
    // Reads the status and the sign-in result from the intent extras, throwing on failure.
    public final SignInResult parseResult(Intent intent) throws ApiException {
        // A null intent is reported with Status.A06.
        if (intent==null) {
            throw new ApiException(Status.A06);
        } else {
            final String key=decodeString(28, 34, -3084);
            final Parcelable.Creator<Status> creat=Status.CREATOR;
            // The extras hold marshalled byte arrays, not Parcelables, so each is turned back into
            // an object through ParcelHelper with the matching CREATOR.
            final byte[] buffer=intent.getByteArrayExtra(key);
            Status status;
            if (buffer==null) {
                status= null;
            } else {
                status=(Status) (ParcelHelper.readParcelable((Parcelable.Creator) creat, (byte[]) buffer));
            }
            // A missing status extra becomes Status.A04, so the caller always gets a non-null
            // status in the exception.
            if (status==null) {
                status=Status.A04;
                throw new ApiException(status);
            } else if (status.A00 > 0) {
                throw new ApiException(status);
            } else {
                // The result is looked up only after the status shows success, so a failing status
                // never needs a result extra.
                String str=decodeString(34, 52, -5374);
                Parcelable.Creator<SignInResult> creat2=SignInResult.CREATOR;
                byte[] buffer2=intent.getByteArrayExtra(str);
                Object obj;
                if (buffer2==null) {
                    obj=null;
                } else {
                    obj=(Object) (ParcelHelper.readParcelable((Parcelable.Creator) creat2, (byte[]) buffer2));
                }
                // A success status without a result extra gets Status.A06, the same status as a
                // null intent.
                if (obj==null) {
                    throw new ApiException(Status.A06);
                }
                return (SignInResult) obj;
            }
        }
    }
    public SignInResultClient(Context context, SignInCallback listener) {
        // The context form passes four arguments up and leaves out the separate activity argument.
        super(context, listener, api, ApiSettings.DEFAULT);
        byte[] randomNonce=new byte[16];
        SecureRandomHolder.random.nextBytes(randomNonce);
        this.nonce=Base64TextUtils.encode(randomNonce);
    }
}
