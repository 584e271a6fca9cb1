/*
 * Implements the export event listener by writing each reported failure to the error log with a
 * fixed message, while the two validation hooks only reject a null config. Each message comes from
 * decode, which rebuilds text from a slice of the shared char table, so every call site passes a
 * start index, an end index and a key. logFailureWithParams also puts the stage number and the
 * metrics map into the message.
 */
package app.media;

import com.whatsapp.util.Log;

import java.util.Map;

public final class ErrorLogCallback implements ExportEventListener {

    public ErrorLogCallback() {}

    public ErrorLogCallback(int mode) {}

    @Override 
    public void validateInput(ConfigStore param0) {
        SharedChecks.checkNotNullParameter(param0, 0);
    }

    @Override 
    public void validateOutput(ConfigStore param0) {
        SharedChecks.checkNotNullParameter(param0, 1);
    }

    @Override 
    public void logException(Exception error) {
        Log.e(decode(92, 144, 5143), error);
    }

    @Override 
    public void logError(Exception error) {
        Log.e(decode(0, 39, 7393), error);
    }

    @Override 
    public void onFailure(Exception error) {
        Log.e(decode(236, 276, 4129), error);
    }

    @Override 
    public void logErrorResponse(EncoderError error) {
        Log.e(decode(39, 92, 5938), error);
    }

    @Override 
    public void logErrorDetail(EncoderError error) {
        Log.e(decode(144, 190, 6488), error);
    }

    @Override 
    public void logFailureWithParams(Exception exception, Map metrics, int stage) {
        // The message is the fixed prefix, then the stage number and a slash, then the map's
        // contents as appended by CollectionUtils; with stage 3 the text reads prefix, "3/", then
        // the map.
        Log.e(CollectionUtils.appendMapToString(metrics, SharedHelpers.newStringBuilder().append(decode(190, 236, 996)).append(stage).append('/')), exception);
    }
    
    /**
     * Holds the characters of every message one after another; each message is a contiguous index
     * range that decode reads with its own key.
     */
    private static short[] encodedChars={7350, 7328, 7351, 7304, 7301, 7300, 7310, 7348, 7313, 7309, 7310, 7296, 7301, 7341,
            7304, 7303, 7300, 7298, 7320, 7298, 7309, 7300, 7341, 7304, 7314, 7317, 7300, 7311, 7300, 7315, 7374, 7310,
            7311, 7330, 7296, 7311, 7298, 7300, 7309, 5989, 6003, 5988, 5979, 5974, 5975, 5981, 5991, 5954, 5982, 5981,
            5971, 5974, 6014, 5979, 5972, 5975, 5969, 5963, 5969, 5982, 5975, 6014, 5979, 5953, 5958, 5975, 5980, 5975,
            5952, 5917, 5981, 5980, 5985, 5975, 5973, 5983, 5975, 5980, 5958, 5990, 5952, 5971, 5980, 5953, 5969, 5981,
            5974, 5975, 6004, 5971, 5979, 5982, 5184, 5206, 5185, 5246, 5235, 5234, 5240, 5186, 5223, 5243, 5240, 5238,
            5235, 5211, 5246, 5233, 5234, 5236, 5230, 5236, 5243, 5234, 5211, 5246, 5220, 5219, 5234, 5241, 5234, 5221,
            5176, 5240, 5241, 5188, 5234, 5232, 5242, 5234, 5241, 5219, 5187, 5221, 5238, 5241, 5220, 5233, 5234, 5221,
            5201, 5238, 5246, 5243, 6415, 6425, 6414, 6449, 6460, 6461, 6455, 6413, 6440, 6452, 6455, 6457, 6460, 6420,
            6449, 6462, 6461, 6459, 6433, 6459, 6452, 6461, 6420, 6449, 6443, 6444, 6461, 6454, 6461, 6442, 6519, 6455,
            6454, 6412, 6442, 6457, 6454, 6443, 6459, 6455, 6460, 6461, 6430, 6457, 6449, 6452, 947, 933, 946, 909, 896,
            897, 907, 945, 916, 904, 907, 901, 896, 936, 909, 898, 897, 903, 925, 903, 904, 897, 936, 909, 919, 912,
            897, 906, 897, 918, 971, 907, 906, 944, 918, 901, 906, 919, 898, 897, 918, 930, 901, 909, 904, 971, 4214,
            4192, 4215, 4168, 4165, 4164, 4174, 4212, 4177, 4173, 4174, 4160, 4165, 4205, 4168, 4167, 4164, 4162, 4184,
            4162, 4173, 4164, 4205, 4168, 4178, 4181, 4164, 4175, 4164, 4179, 4110, 4174, 4175, 4199, 4160, 4168, 4173,
            4180, 4179, 4164};

    /**
     * Returns arg9 - arg8 characters, each being the table entry at arg8 plus its offset XORed
     * with arg10, so decode(0, 39, k) gives a 39-character string. arg8 must not exceed arg9, or
     * the array size is negative, and arg9 must stay within the table, or indexing throws.
     */
    private static String decode(int arg8, int arg9, int arg10) {
        char[] v1 = new char[arg9 - arg8];
        int v0;
        for(v0 = 0; v0 < arg9 - arg8; ++v0) {
            v1[v0] = ((char)(ErrorLogCallback.encodedChars[arg8 + v0] ^ arg10));
        }

        return new String(v1);
    }
}
