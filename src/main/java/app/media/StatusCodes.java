/*
 * Turns a numeric status code into a Play services Status carrying that code and a message. Codes
 * 4000 to 4010 take their message from slices of the local encodedData table. Any other code asks
 * StatusMessages.describe for its text, and the code itself is passed into the Status unchanged.
 */
package app.media;

import com.google.android.gms.common.api.Status;

public abstract class StatusCodes {
    private static short[] encodedData = {-216, -214, -214, -218, -196, -217, -195, -202, -222, -212, -208, -202, -214, -197, -212, -216, -195, -224, -218, -217, -202, -209, -216, -224, -219, -212, -211, -5417, -5428, -5423, -5417, -5422, -5422, -5427, -5424, -5418, -5433, -5434, -5411, -5440, -5413, -5411, -5418, -5437, -5424, -5435, -5433, -5418, -7668, -7662, -7651, -7662, -7676, -7656, -7671, -7650, -7649, -7650, -7659, -7665, -7662, -7654, -7657, -7676, -7672, -7678, -7659, -7656, -7676, -7659, -7660, -7676, -7656, -7671, -7650, -7649, -7650, -7659, -7665, -7662, -7654, -7657, -7676, -7651, -7650, -7665, -7656, -7661, -7650, -7649, -8505, -8484, -8487, -8484, -8483, -8507, -8484, -8499, -8495, -8493, -8510, -8493, -8496, -8485, -8482, -8485, -8506, -8501, -7564, -7579, -7584, -7556, -7559, -7565, -7567, -7580, -7563, -7569, -7565, -7567, -7584, -7567, -7566, -7559, -7556, -7559, -7580, -7575, -2696, -2710, -2710, -2692, -2707, -2714, -2708, -2697, -2696, -2705, -2696, -2704, -2699, -2696, -2693, -2699, -2692, -7573, -7572, -7564, -7581, -7570, -7573, -7578, -7555, -7562, -7581, -7568, -7579, -7577, -7562, -7555, -7572, -7571, -7578, -7577, -7716, -7719, -7732, -7719, -7737, -7727, -7732, -7715, -7723, -7737, -7732, -7721, -7721, -7737, -7724, -7719, -7734, -7713, -7715, -5471, -5446, -5441, -5446, -5445, -5469, -5446, -5461, -5448, -5443, -5465, -5472, -5455, -5446, -5455, -5466, -6133, -6118, -6113, -6141, -6138, -6132, -6130, -6117, -6134, -6128, -6141, -6138, -6116, -6117, -6134, -6143, -6134, -6115, -3842, -3861, -3848, -3859, -3857, -3842, -3851, -3868, -3867, -3858, -3857, -3851, -3868, -3867, -3842, -3851, -3863, -3867, -3868, -3868, -3857, -3863, -3842, -3857, -3858};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedData[start + index] ^ key);
        }
        return new String(chars);
    }
    public static Status statusFromCode(int statusCode) {
        String statusMessage;
        // Each case's slice is contiguous and the slices run backward through the table: 4000 uses
        // the last, 217 to 242, and 4010 the first, 0 to 27. Lengths vary from 16 characters for
        // 4002 to 42 for 4008, so a range and its key must change together.
        switch (statusCode) {
            case 4000:
                statusMessage = decode(217, 242, -3926);
                break;
            case 4001:
                statusMessage = decode(199, 217, -6065);
                break;
            case 4002:
                statusMessage = decode(183, 199, -5388);
                break;
            case 4003:
                statusMessage = decode(164, 183, -7784);
                break;
            case 4004:
                statusMessage = decode(145, 164, -7646);
                break;
            case 4005:
                statusMessage = decode(128, 145, -2759);
                break;
            case 4006:
                statusMessage = decode(108, 128, -7632);
                break;
            case 4007:
                statusMessage = decode(90, 108, -8558);
                break;
            case 4008:
                statusMessage = decode(48, 90, -7589);
                break;
            case 4009:
                statusMessage = decode(27, 48, -5502);
                break;
            case 4010:
                statusMessage = decode(0, 27, -151);
                break;
            default:
                // Codes outside 4000..4010, including 0 and negatives, are described by
                // StatusMessages, so only these eleven are resolved from the local table.
                statusMessage = StatusMessages.describe(statusCode);
                break;
        }
        // The message is paired with the original code, so callers can still branch on
        // getStatusCode whichever branch supplied the text.
        return new Status(statusCode, statusMessage);
    }
}
