/*
 * Receives the answer to a link-info request and turns it into either a LinkInfo for the callback
 * field or a LinkErrorCode for the error callback kept in the BinderHolder. The session and device
 * UUID given at construction are copied into each LinkInfo unchanged, while the response's byte
 * fields become text through ByteStrings.toText. On the error path the message is logged before
 * the holder's callback runs, and the success path calls only the callback field.
 */
package app.media;

import com.facebook.wearable.applinks.AppLinkLinkAddress;
import com.facebook.wearable.applinks.AppLinkLinkInfoResponse;

import java.util.List;
import java.util.UUID;

public final class LinkInfoCallback extends LinkInfoStub {
	
	private static short[] encodedChars = { 6973,6975,6958,6942,6975,6956,6963,6969,6975,6934,6963,6964,6961,6931,6964,6972,6965,7008,7034,6965,6964,6943,6952,6952,6965,6952,7034,7444,7450,9272,9269,9273,9326,9240,9277,9274,9279,9265,9264,9237,9252,9252,9241,9269,9274,9269,9267,9265,9254 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    /**
     * Only its errorCallback is read, on the error path, and it may be null, in which case an
     * error is only logged.
     */
    public final BinderHolder holder;
    /**
     * Receives the built LinkInfo on success; onError never calls it.
     */
    public final ErrorCallback2 callback;
    public final UUID deviceUuid;
    public final PeerSessionState session;

    public LinkInfoCallback(PeerSessionState session, BinderHolder holder, UUID deviceUuid, ErrorCallback2 callback) {
        this.deviceUuid = deviceUuid;
        this.session = session;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void onError(int reasonCode, String reason) {
        SharedChecks.checkParamNotNull(reason, 1);
        // An unknown code makes the BY_CODE lookup return null and falls back to ERROR_EXCEPTION,
        // so the log and the error callback never get a null code from the lookup.
        Object linkErrorCode = CollectionFactory.getByInt(LinkErrorCode.BY_CODE, reasonCode);
        Object linkErrorCode2 = linkErrorCode == null ? LinkErrorCode.ERROR_EXCEPTION : linkErrorCode;
        // The message is decoded fragments with the code and the reason between them, closed with
        // '.', and no throwable is attached.
        MediaLogger.logWithCause(decode(29, 49,9300), CollectionFactory.appendCharToString(SharedHelpers.newBuilder().append(decode(0, 27,7002)).append(linkErrorCode2).append(decode(27, 29,7482)).append(reason), '.'), null);
        ErrorCallback2 errorCallback = holder.errorCallback;
        if (errorCallback != null) {
            errorCallback.invoke(linkErrorCode2);
        }
    }

    @Override
    public void onSuccess(AppLinkLinkInfoResponse response) {
        List list;
        AppLinkLinkAddress appLinkLinkAddress;
        SharedChecks.checkParamNotNull(response, 0);
        list = response.addressList;
        SharedChecks.checkNotNull(list);
        // Only the first address counts: a PRIMARY tag fills primaryAddress, a SECONDARY tag fills
        // secondaryAddress, and any other tag or no entry leaves both null; a first entry of type
        // SECONDARY with address "x" gives primaryAddress null and secondaryAddress "x".
        appLinkLinkAddress = (AppLinkLinkAddress) Partitions.firstOrNull(list);
        byte[] macAddress = response.macAddress;
        String macAddressText = macAddress != null ? ByteStrings.toText(macAddress) : null;
        String primaryAddress = appLinkLinkAddress != null && appLinkLinkAddress.addressType == AddressType.PRIMARY.getValue() ? appLinkLinkAddress.address : null;
        byte[] firmwareVersion = response.firmwareVersion;
        String firmwareVersionText = firmwareVersion != null ? ByteStrings.toText(firmwareVersion) : null;
        // Missing firmware, serial, image URI, model, flavor, name and hardware bytes become empty
        // strings, while a missing MAC stays null.
        String firmware = firmwareVersionText == null ? "" : firmwareVersionText;
        byte[] deviceSerial = response.deviceSerial;
        String serial = deviceSerial != null ? ByteStrings.toText(deviceSerial) : "";
        String secondaryAddress = appLinkLinkAddress != null && appLinkLinkAddress.addressType == AddressType.SECONDARY.getValue() ? appLinkLinkAddress.address : null;
        byte[] deviceImageAssetURI = response.deviceImageAssetURI;
        String imageAssetUri = deviceImageAssetURI != null ? ByteStrings.toText(deviceImageAssetURI) : "";
        byte[] deviceModelName = response.deviceModelName;
        String deviceModel = deviceModelName != null ? ByteStrings.toText(deviceModelName) : "";
        byte[] buildFlavor = response.buildFlavor;
        String flavor = buildFlavor != null ? ByteStrings.toText(buildFlavor) : "";
        byte[] deviceNameBytes = response.deviceName;
        String deviceName = deviceNameBytes != null ? ByteStrings.toText(deviceNameBytes) : "";
        byte[] hardwareType = response.hardwareType;
        String hardware = hardwareType != null ? ByteStrings.toText(hardwareType) : "";
        // A MAC whose text is blank is also turned into null, so LinkInfo gets either a non-blank
        // MAC or null.
        String str = macAddressText == null || StringChecks.isBlank(macAddressText) ? null : macAddressText;
        // The arguments must follow the LinkInfo constructor order: session, primary, firmware,
        // serial, secondary, image URI, model, flavor, name, hardware, MAC, device UUID.
        LinkInfo linkInfo = new LinkInfo(session, primaryAddress, firmware, serial, secondaryAddress, imageAssetUri, deviceModel, flavor, deviceName, hardware, str, deviceUuid);
        callback.invoke(linkInfo);
    }
}
