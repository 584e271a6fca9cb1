/*
 * Dispatches incoming Binder calls for two kinds of local objects that share this base class. A
 * KeyBytesStub answers code 1 with a binder that wraps its encoded bytes and code 2 with its
 * stored hash. A BundleResultHolder receives a result code, a callback binder and a bundle or
 * result parcel, passes them to its pending callback holder, then clears that holder. onTransact
 * first offers system codes to Binder, runs ArrayUtil.wrapFieldThrowable for ordinary codes, and
 * then branches on the object's runtime type; every holder branch rejects a parcel with unread
 * bytes.
 */
package app.media;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public abstract class BundleResultStub extends Binder implements IInterface {
    /**
     * decodeString reads this table in the slices 0–88, 88–97, 97–163, 163–234 and 234–305, each
     * with its own key.
     */
    private static short[] encodedStrings = {-14205, -14206, -14148, -14205, -14177, -14184, -14171, -14206, -14203, -14184, -14161, -14205, -14207, -14180, -14208, -14199, -14184, -14199, -14149, -14203, -14184, -14204, -14161, -14205, -14206, -14206, -14199, -14193, -14184, -14203, -14205, -14206, -14171, -14206, -14198, -14205, -14132, -14193, -14195, -14206, -14132, -14194, -14199, -14132, -14193, -14195, -14208, -14208, -14199, -14200, -14132, -14205, -14206, -14208, -14187, -14132, -14205, -14206, -14193, -14199, -14132, -14180, -14199, -14178, -14132, -14193, -14195, -14208, -14208, -14132, -14184, -14205, -14197, -14199, -14184, -14146, -14199, -14207, -14205, -14184, -14199, -14145, -14199, -14178, -14182, -14203, -14193, -14199, -7364, -7402, -7416, -7368, -7401, -7406, -7394, -7403, -7409, -13846, -13827, -13829, -13827, -13839, -13842, -13827, -13828, -13896, -13828, -13827, -13848, -13846, -13827, -13829, -13831, -13844, -13827, -13828, -13896, -13833, -13834, -13863, -13829, -13829, -13833, -13843, -13834, -13844, -13874, -13831, -13836, -13839, -13828, -13831, -13844, -13839, -13833, -13834, -13861, -13833, -13835, -13848, -13836, -13827, -13844, -13827, -13896, -13829, -13831, -13836, -13836, -13830, -13831, -13829, -13837, -13900, -13896, -13839, -13825, -13834, -13833, -13846, -13839, -13834, -13825, -6851, -6852, -6910, -6851, -6879, -6874, -6885, -6852, -6853, -6874, -6895, -6851, -6849, -6878, -6850, -6857, -6874, -6857, -6798, -6863, -6861, -6852, -6798, -6864, -6857, -6798, -6863, -6861, -6850, -6850, -6857, -6858, -6798, -6851, -6852, -6850, -6869, -6798, -6851, -6852, -6863, -6857, -6798, -6878, -6857, -6880, -6798, -6863, -6861, -6850, -6850, -6798, -6874, -6851, -6798, -6859, -6857, -6874, -6912, -6857, -6849, -6851, -6874, -6857, -6911, -6857, -6880, -6876, -6853, -6863, -6857, -9186, -9185, -9183, -9186, -9214, -9211, -9160, -9185, -9192, -9211, -9166, -9186, -9188, -9215, -9187, -9196, -9211, -9196, -9135, -9198, -9200, -9185, -9135, -9197, -9196, -9135, -9198, -9200, -9187, -9187, -9196, -9195, -9135, -9186, -9185, -9187, -9208, -9135, -9186, -9185, -9198, -9196, -9135, -9215, -9196, -9213, -9135, -9198, -9200, -9187, -9187, -9135, -9211, -9186, -9135, -9194, -9196, -9211, -9181, -9196, -9188, -9186, -9211, -9196, -9182, -9196, -9213, -9209, -9192, -9198, -9196};

    // Decodes the slice [offset, length) of encodedStrings, XORed with key.
    private static String decodeString(int offset, int length, int key) {
        // The second argument is an end index, so decodeString(88, 97, ...) builds 9 chars from
        // indices 88 through 96; an end below the start makes the array allocation throw
        // NegativeArraySizeException.
        char[] buffer = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            // Each short is XORed with the key and then narrowed to a 16-bit char.
            buffer[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(buffer);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        try {
            // Codes above LAST_CALL_TRANSACTION are system transactions and are offered to the Binder base
            // class first.
            if (code > IBinder.LAST_CALL_TRANSACTION) {
                // If Binder does not consume a system code, control falls through to the type
                // branches below; no case there matches such a code, so the call returns false.
                if (super.onTransact(code, data, reply, flags)) {
                    return true;
                }
            } else {
                // Only ordinary call codes reach this, and it runs before any argument is read
                // from data.
                ArrayUtil.wrapFieldThrowable(this, data);
            }
            if (this instanceof KeyBytesStub) {
                // The casts below to EncodedBytes require a KeyBytesStub to also be an
                // EncodedBytes; otherwise the ClassCastException is caught and rethrown.
                KeyBytesStub baseKey = (KeyBytesStub) this;
                if (code == 1) {
                    byte[] encoded = ((EncodedBytes) baseKey).getEncoded();
                    // The caller receives an object reference to a new ByteArrayBinder, not the
                    // raw bytes written into the reply.
                    IInterface wrapper = new ByteArrayBinder(encoded);
                    // The no-exception header has to come before the payload so that the caller's
                    // readException succeeds before it reads the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(wrapper.asBinder());
                    return true;
                } else if (code != 2) {
                    return false;
                } else {
                    // Code 2 replies with the contentHash field as a single int.
                    int hash = ((EncodedBytes) baseKey).contentHash;
                    reply.writeNoException();
                    reply.writeInt(hash);
                    return true;
                }
            } else if (this instanceof BundleResultHolder) {
                // Codes 1 and 3 deliver a result to the callback holder (3 with a
                // ResultBundleParcel that may also carry config), code 2 is read and discarded,
                // and any other code returns false.
                BundleResultHolder holder = (BundleResultHolder) this;
                if (code != 1) {
                    if (code != 2) {
                        if (code != 3) {
                            return false;
                        }
                        // Argument order is int result code, strong binder, nullable parcelable,
                        // and it must match the order in which the caller wrote them.
                        int resultCode = data.readInt();
                        IBinder callback = data.readStrongBinder();
                        ResultBundleParcel resultBundle = (ResultBundleParcel) AndroidUtils.readNullableParcelable(data, ResultBundleParcel.CREATOR);
                        int remaining = data.dataAvail();
                        if (remaining > 0) {
                            // Unread bytes after the expected fields are treated as an error; the
                            // exception is caught below and rethrown unchanged.
                            throw ParcelHelper.leftoverException(remaining);
                        }
                        BundleCallbackHolder pendingHolder = holder.callbackHolder;
                        // The holder is cleared at the end of a successful delivery, so a later
                        // code 1 or 3 on the same object reaches this check with null.
                        Preconditions6.checkNotNull(pendingHolder, decodeString(0, 88, -14100));
                        // The parcel was read as nullable, so it is checked here before its fields
                        // are used.
                        Preconditions6.checkNotNull(resultBundle);
                        pendingHolder.pendingResult = resultBundle;
                        // Config is handled only when the holder asks for it; otherwise the result
                        // goes straight to dispatch.
                        if (pendingHolder.needsConfig()) {
                            ConfigResult configResult = resultBundle.configResult;
                            ConfigProvider provider = ConfigProvider.getInstance();
                            // A missing configResult and a configResult without clientConfig both
                            // leave incomingConfig null, which resets the provider to its default.
                            ClientConfig incomingConfig = configResult == null ? null : configResult.clientConfig;
                            // Keep the newest config; fall back to the default when none is sent.
                            synchronized (provider) {
                                if (incomingConfig == null) {
                                    provider.currentConfig = ConfigProvider.defaultConfig;
                                } else {
                                    ClientConfig current = provider.currentConfig;
                                    // Example: current version 5 and incoming 7 replaces it;
                                    // incoming 5 or lower keeps the current config, so ties never
                                    // replace.
                                    if (current == null || current.version < incomingConfig.version) {
                                        provider.currentConfig = incomingConfig;
                                    }
                                }
                            }
                        }
                        Bundle bundle = resultBundle.bundle;
                        BundleCallbackHolder activeHolder = holder.callbackHolder;
                        Preconditions6.checkNotNull(activeHolder, decodeString(234, 305, -9103));
                        BundleCallbackHolder callback2 = holder.callbackHolder;
                        // Dispatch gets the unwrapped Bundle, the caller's binder, the result code
                        // and this holder's requestId.
                        callback2.dispatch(bundle, callback, resultCode, holder.requestId);
                        // Clearing comes after dispatch, so if dispatch throws, the holder stays
                        // set.
                        holder.callbackHolder = null;
                    } else {
                        // The result code and the optional Bundle are read only to consume them; a
                        // non-zero int marks that a Bundle follows.
                        data.readInt();
                        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                        if (data.readInt() != 0) {
                            creator.createFromParcel(data);
                        }
                        int remaining2 = data.dataAvail();
                        if (remaining2 > 0) {
                            throw ParcelHelper.leftoverException(remaining2);
                        }
                        // The Exception is never thrown; it only gives Log.wtf a stack trace to
                        // record.
                        Exception exception = new Exception();
                        Log.wtf(decodeString(88, 97, -7301), decodeString(97, 163, -13928), exception);
                    }
                } else {
                    // Code 1 uses the same layout as code 3 but carries a plain Bundle and skips
                    // the config step.
                    int resultCode2 = data.readInt();
                    IBinder callback3 = data.readStrongBinder();
                    Bundle resultBundle2 = (Bundle) AndroidUtils.readNullableParcelable(data, Bundle.CREATOR);
                    int remaining3 = data.dataAvail();
                    if (remaining3 > 0) {
                        throw ParcelHelper.leftoverException(remaining3);
                    }
                    BundleCallbackHolder pendingHolder2 = holder.callbackHolder;
                    Preconditions6.checkNotNull(pendingHolder2, decodeString(163, 234, -6830));
                    BundleCallbackHolder callback4 = holder.callbackHolder;
                    callback4.dispatch(resultBundle2, callback3, resultCode2, holder.requestId);
                    holder.callbackHolder = null;
                }
                // All three handled holder codes end here with an empty success reply.
                reply.writeNoException();
                return true;
            } else {
                return false;
            }
        } catch (Throwable thrown) {
            // Catching Throwable covers checked and unchecked failures alike; sneakyThrow rethrows
            // the same object, so onTransact needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never throws ClassCastException; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
