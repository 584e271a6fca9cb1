/*
 * Link-info listener that only logs: an error is logged with its numeric code and reason, and a
 * successful response is logged through its string form, with nothing stored or forwarded.
 */
package app.media;

import com.facebook.wearable.applinks.AppLinkLinkInfoResponse;

public final class LoggingLinkInfoListener extends LinkInfoStub {
	
	private static short[] encodedChars = { 855,832,841,832,836,854,832,872,850,836,887,832,854,842,848,855,838,832,854,799,773,842,843,864,855,855,842,855,773,8717,8707,4513,4524,4512,4599,4481,4516,4515,4518,4520,4521,4492,4541,4541,4480,4524,4515,4524,4522,4520,4543,1257,1278,1271,1278,1274,1256,1278,1238,1260,1274,1225,1278,1256,1268,1262,1257,1272,1278,1256,1185,1211,1268,1269,1225,1278,1256,1262,1271,1263,1211,481,492,480,439,449,484,483,486,488,489,460,509,509,448,492,483,492,490,488,511 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}
    
    @Override
    public void onError(int reasonCode, String reason) {
        // Unlike LinkInfoCallback, the raw reasonCode is logged without mapping it to a
        // LinkErrorCode, and reason is not null-checked before use.
        MediaLogger.logWithCause(decode(31, 51,4557), CollectionFactory.appendCharToString(SharedHelpers.newBuilder().append(decode(0, 29,805)).append(reasonCode).append(decode(29, 31,8739)).append(reason), '.'), null);
    }

    @Override
    public void onSuccess(AppLinkLinkInfoResponse value) {
        // The response goes to checkNotNullAndNewBuilder before use, and the builder it returns is
        // completed by appendObjectToString with a decoded fragment and the response.
        StringBuilder builder = SharedChecks.checkNotNullAndNewBuilder(value);
        MediaLogger.log(decode(81, 101,397), SharedHelpers.appendObjectToString(value, decode(51, 81,1179), builder));
    }
}
