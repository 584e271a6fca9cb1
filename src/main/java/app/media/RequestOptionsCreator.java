package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads CredentialOptions from the safe-parcel layout that their writeToParcel writes: fields 2 to 14. */
public final class RequestOptionsCreator implements Parcelable.Creator {
    public RequestOptionsCreator() {}

    public RequestOptionsCreator(int i) {}

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ServerEndpoint userEntity = null;
        SignedRecord relyingParty = null;
        byte[] challenge = null;
        java.util.List allowCredentials = null;
        Double timeoutSeconds = null;
        java.util.List transports = null;
        ParcelablePolicy authenticatorSelection = null;
        Integer attestation = null;
        RequestExtensionsBundle requestExtensions = null;
        String attestationMode = null;
        DeviceState extensions = null;
        String json = null;
        android.os.ResultReceiver resultReceiver = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    userEntity = (ServerEndpoint) ParcelReader.createParcelable(parcel, ServerEndpoint.CREATOR, header);
                    break;
                case 3:
                    relyingParty = (SignedRecord) ParcelReader.createParcelable(parcel, SignedRecord.CREATOR, header);
                    break;
                case 4:
                    challenge = ParcelReader.readByteArray(parcel, header);
                    break;
                case 5:
                    allowCredentials = ParcelReader.readTypedListField(parcel, ParsedTagIndex.CREATOR, header);
                    break;
                case 6:
                    timeoutSeconds = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                case 7:
                    transports = ParcelReader.readTypedListField(parcel, MessageHeader.CREATOR, header);
                    break;
                case 8:
                    authenticatorSelection = (ParcelablePolicy) ParcelReader.createParcelable(parcel, ParcelablePolicy.CREATOR, header);
                    break;
                case 9:
                    attestation = SafeParcelReader.readIntegerObject(parcel, header);
                    break;
                case 10:
                    requestExtensions = (RequestExtensionsBundle) ParcelReader.createParcelable(parcel, RequestExtensionsBundle.CREATOR, header);
                    break;
                case 11:
                    attestationMode = ParcelReader.readString(parcel, header);
                    break;
                case 12:
                    extensions = (DeviceState) ParcelReader.createParcelable(parcel, DeviceState.CREATOR, header);
                    break;
                case 13:
                    json = ParcelReader.readString(parcel, header);
                    break;
                case 14:
                    resultReceiver = ParcelReader.createParcelable(parcel, android.os.ResultReceiver.CREATOR, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new CredentialOptions(resultReceiver, extensions, authenticatorSelection, userEntity, relyingParty, requestExtensions, timeoutSeconds, attestation, attestationMode, json, allowCredentials, transports, challenge);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new CredentialOptions[i];
    }
}
