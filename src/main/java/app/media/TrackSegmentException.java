/*
 * Builds an error describing two MediaListener time windows, a track id and a segment id, and tags
 * it ErrorKind.TRACK_SEGMENT. Window bounds are read in milliseconds and written into the message
 * between decoded fragments, and both ids are also kept as fields.
 */
package app.media;

import java.util.concurrent.TimeUnit;

public final class TrackSegmentException extends FieldDescriptor {
	
	private static short[] encodedChars = { 3474,3511,3499,3496,3494,3491,3559,3508,3511,3490,3492,3559,3507,3509,3502,3498,3559,3508,3507,3494,3509,3507,3559,8615,8633,8682,8619,8612,8622,8682,8622,8639,8632,8619,8638,8611,8613,8612,8682,3237,3259,3304,3244,3239,3245,3259,3304,3238,3239,3260,3304,3237,3241,3260,3243,3232,3304,3256,3258,3245,3262,3233,3245,3263,3304,3259,3256,3245,3243,3304,3260,3258,3233,3237,3304,3259,3260,3241,3258,3260,3304,6164,6154,6233,6175,6166,6155,6233,6157,6155,6168,6170,6162,6233,5803,5866,5861,5871,5803,5880,5870,5868,5862,5870,5861,5887,5803 };
	// Decodes encodedChars[start, end) by XOR with checksum
	private static String decode(int start, int end, int checksum) {
		char[] res = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			res[i] = (char) (encodedChars[start + i] ^ checksum);
		}
		return new String(res);
	}

    public final int trackId;
    public final int segmentId;
    public final ErrorKind errorType;

    public TrackSegmentException(MediaListener window0, MediaListener window1, int trackId, int segmentId) {
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 23,3527)).append(window0.getStart(TimeUnit.MILLISECONDS));
        // The same separator goes between start and end for both windows, so it is decoded once
        // and reused.
        String separator = decode(23, 39,8650);
        builder.append(separator).append(window0.getEnd(TimeUnit.MILLISECONDS)).append(decode(39, 81,3272));
        // With windows of 0 to 500 ms and 400 to 900 ms and track 2, the message holds 0, 500,
        // 400, 900 and 2 in that order.
        builder.append(window1.getStart(TimeUnit.MILLISECONDS)).append(separator).append(window1.getEnd(TimeUnit.MILLISECONDS))
                .append(decode(81, 94,6265)).append(trackId);
        // The final fragment, the builder and segmentId go to appendIntToString, whose result
        // becomes the parent's message.
        super(SharedHelpers.appendIntToString(decode(94, 107,5771), builder, segmentId));
        this.trackId = trackId;
        this.segmentId = segmentId;
        this.errorType = ErrorKind.TRACK_SEGMENT;
    }
}
