/*
 * Base Binder stub whose onTransact picks a dispatch table from the concrete subclass. A
 * ListenerStub unmarshals one event argument per transaction code and posts it as a task to a
 * ListenerService, which may decline it. Any other subclass is cast to CallbackStub: codes 7 and
 * 10 deliver an int or list result to a one-shot result sink, code 11 is accepted only by
 * ZeroValue instances, and every other known code throws UnsupportedOperationException after
 * consuming its argument. Codes above 16777215 go to the default Binder handling first.
 * Descriptors and task names come from an encoded table through decodeString.
 */
package app.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses must be either ListenerStub or CallbackStub, because onTransact casts every
 * non-ListenerStub instance to CallbackStub.
 */
public abstract class ServiceStub extends Binder implements IInterface {
    /**
     * Encoded character table read only through decodeString; every range used in onTransact must
     * lie inside it.
     */
    private static short[] strings = {-10663, -10664, -10637, -10664, -10686, -10657, -10686, -10673, -10653, -10682, -10670,
            -10665, -10686, -10669, -12161, -12162, -12205, -12161, -12162, -12162, -12171, -12173, -12188, -12171,
            -12172, -12205, -12175, -12192, -12175, -12174, -12167, -12164, -12167, -12188, -12183, -12205, -12168,
            -12175, -12162, -12169, -12171, -12172, -15941, -15942, -15977, -15940, -15947, -15942, -15942, -15951,
            -15944, -15983, -15966, -15951, -15942, -15968, -8487, -8488, -8456, -8487, -8510, -8481, -8496, -8481,
            -8491, -8489, -8510, -8481, -8487, -8488, -8476, -8493, -8491, -8493, -8481, -8512, -8493, -8494, -9266,
            -9265, -9246, -9266, -9265, -9265, -9276, -9278, -9259, -9276, -9275, -9233, -9266, -9275, -9276, -9262,
            -9611, -9612, -9654, -9601, -9601, -9624, -9634, -9613, -9623, -9607, -9611, -9612, -9612, -9601, -9607,
            -9618, -9601, -9602, -9717, -9718, -9676, -9727, -9727, -9706, -9689, -9717, -9718, -9718, -9727, -9721,
            -9712, -9727, -9728, -16206, -16205, -16231, -16196, -16215, -16196, -16236, -16215, -16200, -16208, -16226,
            -16203, -16196, -16205, -16198, -16200, -16199, -12812, -12808, -12886, -12873, -12881, -12885, -12827,
            -7038, -7037, -6977, -7032, -7012, -7016, -7032, -7010, -7015, -6977, -7032, -7026, -7032, -7036, -7013,
            -7032, -7031, -7793, -7805, -7807, -7742, -7797, -7805, -7805, -7797, -7808, -7799, -7742, -7795, -7806,
            -7800, -7778, -7805, -7803, -7800, -7742, -7797, -7807, -7777, -7742, -7781, -7799, -7795, -7778, -7795,
            -7794, -7808, -7799, -7742, -7803, -7806, -7784, -7799, -7778, -7806, -7795, -7808, -7742, -7771, -7746,
            -7780, -7793, -7746, -7799, -7777, -7780, -7805, -7806, -7777, -7799, -7761, -7795, -7808, -7808, -7794,
            -7795, -7793, -7801, -10873, -10874, -10843, -10867, -10853, -10853, -10871, -10865, -10867, -10822, -10867,
            -10869, -10867, -10879, -10850, -10867, -10868};

    /**
     * Reads and discards the argument with the given creator, then returns the exception rather
     * than throwing it, so call sites can write throw unsupported(...) and end the case.
     */
    public static UnsupportedOperationException unsupported(Parcel parcel, Parcelable.Creator creator) {
        ParcelHelper.read(parcel, creator);
        return new UnsupportedOperationException();
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean z;
        // Codes above the user range are offered to the default Binder handling first; if it
        // declines them they still reach the switches below, which match none of them and return
        // false.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Codes in the user range pass through ArrayUtil.enforceInterface before any argument
            // is read.
            ArrayUtil.enforceInterface(this, parcel);
        }
        if (this instanceof ListenerStub) {
            ListenerStub listenerStub = (ListenerStub) this;
            // Code 13 is handled apart from the switch because, besides its payload, it carries a
            // callback binder.
            if (i != 13) {
                switch (i) {
                    case 1:
                        // Code 1 names the task and builds a description from the holder's text
                        // and its A00 value, with the builder sized to the text length plus 18 for
                        // the remaining characters. The holder is closed if building or posting
                        // throws, and the exception is then rethrown.
                        DataHolder dataHolder = (DataHolder) AndroidUtils.readNullableParcelable(parcel, DataHolder.CREATOR);
                        ListenerService listenerService = (ListenerService) listenerStub;
                        TaskRunnable2 task = new TaskRunnable2(dataHolder, listenerService, 21);
                        try {
                            String name = decodeString(127, 144, -16163);
                            String holderText = String.valueOf(dataHolder);
                            int holderValue = dataHolder.A00;
                            StringBuilder builder = StringBuilders.withCapacity(TextUtil.length(holderText) + 18).append(holderText);
                            if (ListenerService.postIfAuthorized(listenerService, SharedHelpers.appendAndToString(decodeString(144, 151, -12840), builder, holderValue), task, name)) {
                                // A posted task returns at once and leaves the holder open for
                                // that task.
                                return true;
                            }
                        } catch (Throwable th) {
                            dataHolder.close();
                            throw th;
                        }
                        // The holder stays open only when the task was posted.
                        dataHolder.close();
                        z = true;
                        break;
                    case 2:
                        // Codes 2 to 9 each read one argument, wrap it in a TaskRunnable2 with a
                        // fixed selector and a decoded task name, and post it. The post result is
                        // ignored, so these codes always report as handled. The selector is not
                        // the code plus 20 throughout: codes 2 to 5 use 22 to 25, while 6 uses 27,
                        // 7 uses 29, 8 uses 26 and 9 uses 28.
                        PayloadParcel payloadParcel = (PayloadParcel) AndroidUtils.readNullableParcelable(parcel, PayloadParcel.CREATOR);
                        ListenerService listenerService2 = (ListenerService) listenerStub;
                        ListenerService.postIfAuthorized(listenerService2, payloadParcel, new TaskRunnable2(payloadParcel, listenerService2, 22), decodeString(229, 246, -10776));
                        z = true;
                        break;
                    case 3:
                        ItemParcel itemParcel = (ItemParcel) AndroidUtils.readNullableParcelable(parcel, ItemParcel.CREATOR);
                        ListenerService listenerService3 = (ListenerService) listenerStub;
                        ListenerService.postIfAuthorized(listenerService3, itemParcel, new TaskRunnable2(itemParcel, listenerService3, 23), decodeString(112, 127, -9628));
                        z = true;
                        break;
                    case 4:
                        ItemParcel itemParcel2 = (ItemParcel) AndroidUtils.readNullableParcelable(parcel, ItemParcel.CREATOR);
                        ListenerService listenerService4 = (ListenerService) listenerStub;
                        ListenerService.postIfAuthorized(listenerService4, itemParcel2, new TaskRunnable2(itemParcel2, listenerService4, 24), decodeString(94, 112, -9702));
                        z = true;
                        break;
                    case 5:
                        // Code 5 carries a typed list of ItemParcel rather than a single nullable
                        // parcelable.
                        ArrayList createTypedArrayList = parcel.createTypedArrayList(ItemParcel.CREATOR);
                        ListenerService listenerService5 = (ListenerService) listenerStub;
                        ListenerService.postIfAuthorized(listenerService5, createTypedArrayList, new TaskRunnable2(createTypedArrayList, listenerService5, 25), decodeString(78, 94, -9311));
                        z = true;
                        break;
                    case 6:
                        EventParcel eventParcel = (EventParcel) AndroidUtils.readNullableParcelable(parcel, EventParcel.CREATOR);
                        ListenerService listenerService6 = (ListenerService) listenerStub;
                        ListenerService.postIfAuthorized(listenerService6, eventParcel, new TaskRunnable2(eventParcel, listenerService6, 27), decodeString(56, 78, -8522));
                        z = true;
                        break;
                    case 7:
                        ModeConfig modeConfig = (ModeConfig) AndroidUtils.readNullableParcelable(parcel, ModeConfig.CREATOR);
                        ListenerService listenerService7 = (ListenerService) listenerStub;
                        ListenerService.postIfAuthorized(listenerService7, modeConfig, new TaskRunnable2(modeConfig, listenerService7, 29), decodeString(42, 56, -15916));
                        z = true;
                        break;
                    case 8:
                        StringListPair stringListPair = (StringListPair) AndroidUtils.readNullableParcelable(parcel, StringListPair.CREATOR);
                        ListenerService listenerService8 = (ListenerService) listenerStub;
                        ListenerService.postIfAuthorized(listenerService8, stringListPair, new TaskRunnable2(stringListPair, listenerService8, 26), decodeString(14, 42, -12272));
                        z = true;
                        break;
                    case 9:
                        StyleSpec styleSpec = (StyleSpec) AndroidUtils.readNullableParcelable(parcel, StyleSpec.CREATOR);
                        ListenerService listenerService9 = (ListenerService) listenerStub;
                        ListenerService.postIfAuthorized(listenerService9, styleSpec, new TaskRunnable2(styleSpec, listenerService9, 28), decodeString(0, 14, -10698));
                        z = true;
                        break;
                    default:
                        z = false;
                        break;
                }
            } else {
                // The payload is read before the binder, matching the order in which the arguments
                // were written.
                PayloadParcel payloadParcel2 = (PayloadParcel) AndroidUtils.readNullableParcelable(parcel, PayloadParcel.CREATOR);
                IBinder readStrongBinder = parcel.readStrongBinder();
                String decodeString = decodeString(168, 229, -7700);
                Object queryLocalInterface = readStrongBinder == null ? null : readStrongBinder.queryLocalInterface(decodeString);
                // A null binder gives a null callback; an in-process CallbackProxy is reused; any
                // other binder is wrapped in a new proxy carrying the decoded descriptor.
                CallbackProxy callbackProxy = readStrongBinder == null ? null : queryLocalInterface instanceof CallbackProxy ? (CallbackProxy) queryLocalInterface : new CallbackProxy(readStrongBinder, decodeString);
                ListenerService listenerService10 = (ListenerService) listenerStub;
                // Unlike codes 2 to 9, the task here is a Frame built from the callback, the
                // payload and the service.
                ListenerService.postIfAuthorized(listenerService10, payloadParcel2, new Frame(callbackProxy, payloadParcel2, listenerService10), decodeString(151, 168, -6931));
                z = true;
            }
        } else {
            // Throws ClassCastException for any subclass that is neither ListenerStub nor
            // CallbackStub.
            CallbackStub callbackStub = (CallbackStub) this;
            switch (i) {
                case 2:
                    // Each unsupported code consumes its argument before throwing, and the
                    // exception then propagates out of onTransact to the Binder framework.
                    throw unsupported(parcel, Transaction2Parcel.CREATOR);
                case 3:
                    throw unsupported(parcel, Transaction3Parcel.CREATOR);
                case 4:
                    throw unsupported(parcel, Transaction4Parcel.CREATOR);
                case 5:
                    throw unsupported(parcel, DataHolder.CREATOR);
                case 6:
                    throw unsupported(parcel, Transaction6Parcel.CREATOR);
                case 7:
                    // Only an IntResultCallback accepts code 7; any other callback throws the
                    // exception returned by ArrayFactory2.createException.
                    IntResultParcel intResultParcel = (IntResultParcel) AndroidUtils.readNullableParcelable(parcel, IntResultParcel.CREATOR);
                    if (callbackStub instanceof IntResultCallback) {
                        ResultCallbackStub resultCallback = (ResultCallbackStub) callbackStub;
                        // The numeric status code is turned into a Status and paired with the
                        // delivered value.
                        IntResult intResult = new IntResult(StatusCodes.statusFromCode(intResultParcel.statusCode), intResultParcel.value);
                        StubResultSink service2 = resultCallback.resultHolder;
                        // The sink is cleared after its first use, so a repeated delivery is
                        // dropped instead of setting a second result.
                        if (service2 != null) {
                            service2.setResult(intResult);
                            resultCallback.resultHolder = null;
                        }
                        parcel2.writeNoException();
                        z = true;
                        break;
                    } else {
                        throw ArrayFactory2.createException();
                    }
                case 8:
                    throw unsupported(parcel, Transaction8Parcel.CREATOR);
                case 9:
                    throw unsupported(parcel, Transaction9Parcel.CREATOR);
                case 10:
                    ListResultParcel listResultParcel = (ListResultParcel) AndroidUtils.readNullableParcelable(parcel, ListResultParcel.CREATOR);
                    if (callbackStub instanceof ListResultCallback) {
                        ResultCallbackStub listCallback = (ResultCallbackStub) callbackStub;
                        // The items are copied into a fresh list, so a parcel without a list gives
                        // an empty ListResult with the delivered status rather than a null one.
                        ArrayList items = SharedHelpers.newArrayList();
                        List list = listResultParcel.items;
                        if (list != null) {
                            items.addAll(list);
                        }
                        ListResult listResult = new ListResult(StatusCodes.statusFromCode(listResultParcel.statusCode), items);
                        StubResultSink service22 = listCallback.resultHolder;
                        if (service22 != null) {
                            service22.setResult(listResult);
                            listCallback.resultHolder = null;
                        }
                        parcel2.writeNoException();
                        z = true;
                        break;
                    } else {
                        throw ArrayFactory2.createException();
                    }
                case 11:
                    // The Status argument is read only to consume it; a ZeroValue callback
                    // acknowledges the code and any other callback throws.
                    AndroidUtils.readNullableParcelable(parcel, Status.CREATOR);
                    if (callbackStub instanceof ZeroValue) {
                        parcel2.writeNoException();
                        z = true;
                        break;
                    } else {
                        throw ArrayFactory2.createException();
                    }
                case 12:
                    throw unsupported(parcel, Transaction12Parcel.CREATOR);
                case 13:
                    throw unsupported(parcel, Transaction13Parcel.CREATOR);
                case 14:
                    throw unsupported(parcel, Transaction14Parcel.CREATOR);
                case 15:
                    throw unsupported(parcel, Transaction15Parcel.CREATOR);
                case 16:
                    throw unsupported(parcel, Transaction15Parcel.CREATOR);
                case 17:
                    throw unsupported(parcel, Transaction17Parcel.CREATOR);
                case 18:
                    throw unsupported(parcel, Transaction18Parcel.CREATOR);
                case 19:
                    throw unsupported(parcel, Transaction19Parcel.CREATOR);
                case 20:
                    throw unsupported(parcel, Transaction20Parcel.CREATOR);
                // The position of default in the switch does not matter: codes 1, 21, 24, 25, 31
                // to 33 and anything above 37 return false.
                default:
                    z = false;
                    break;
                case 22:
                    throw unsupported(parcel, Transaction22Parcel.CREATOR);
                case 23:
                    throw unsupported(parcel, Transaction23Parcel.CREATOR);
                case 26:
                    throw unsupported(parcel, Transaction26Parcel.CREATOR);
                case 27:
                    throw unsupported(parcel, Transaction27Parcel.CREATOR);
                case 28:
                    throw unsupported(parcel, Transaction28Parcel.CREATOR);
                case 29:
                    throw unsupported(parcel, Transaction29Parcel.CREATOR);
                case 30:
                    throw unsupported(parcel, Transaction30Parcel.CREATOR);
                case 34:
                    throw unsupported(parcel, Transaction34Parcel.CREATOR);
                case 35:
                    throw unsupported(parcel, Transaction35Parcel.CREATOR);
                case 36:
                    throw unsupported(parcel, Transaction36Parcel.CREATOR);
                case 37:
                    throw unsupported(parcel, Transaction37Parcel.CREATOR);
            }
        }
        // False tells the Binder framework that the code was not handled.
        return z;
    }

    /**
     * Despite its name, length is an end index: the result has length - offset characters, so (14,
     * 42, key) gives 28 characters taken from table positions 14 to 41, each XORed with key.
     */
    private static String decodeString(int offset, int length, int key) {
        char[] result = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            result[i] = (char) (strings[offset + i] ^ key);
        }
        return new String(result);
    }
}
