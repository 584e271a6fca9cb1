/*
 * Forwards status and event notifications to a FrameSourceProvider after logging them through
 * MediaLogger. dispatchStatus sends the request context with source and detail to logStatus.
 * dispatchEvent logs the subject, puts it in a one-entry map under a decoded key and hands that
 * map to logEvent with the code. All label texts are decoded from slices of encodedChars.
 */
package app.media;

import java.util.HashMap;

public abstract class StatusDispatch {
    private static short[] encodedChars = {-951, -950, -958, -911, -956, -946, -960, -907, -947, -950, -943, -950, -925, -956, -948, -951, -960, -959, -1019, -908, -907, -919, -1019, -922, -924, -907, -911, -912, -905, -928, -902, -907, -915, -918, -911, -918, -8019, -8011, -8014, -8023, -8014, -8062, -8002, -8004, -8019, -8023, -8024, -8017, -8008, -8062, -8005, -8004, -8012, -8015, -8008, -8007, -4954, -4955, -4947, -4962, -4949, -4959, -4945, -4966, -4958, -4955, -4930, -4955, -4968, -4945, -4933, -4929, -4945, -4935, -4930, -4945, -4946, -4886, -4965, -4966, -4986, -4886, -4983, -4981, -4966, -4962, -4961, -4968, -4977, -4971, -4966, -4990, -4987, -4962, -4987, -4886, -4930, -4941, -4934, -4945, -4873, -4881, -4935, -10010, -9986, -9991, -10014, -9991, -10039, -9995, -9993, -10010, -10014, -10013, -10012, -9997, -10039, -10014, -10001, -10010, -9997, -9698, -9722, -9727, -9702, -9727, -9679, -9715, -9713, -9698, -9702, -9701, -9700, -9717, -9679, -9700, -9717, -9697, -9701, -9717, -9699, -9702, -9717, -9718};

    // XOR-decodes encodedChars[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ((int) encodedChars[start + index]));
        }
        return new String(chars);
    }

    public static final void dispatchStatus(RequestContext requestContext, FrameSourceProvider frameSourceProvider, String source, String detail, int code) {
        // Only requestContext is checked here, and frameSourceProvider is used without a check.
        SharedChecks.checkNotNull(requestContext, 4);
        MediaLogger.logValue(source, decode(0, 36, -987));
        // source fills two argument slots and null fills another, while code is passed unchanged.
        frameSourceProvider.logStatus(requestContext, decode(36, 56, -7971), source, detail, source, null, code);
    }

    public static final void dispatchEvent(Subject subject, FrameSourceProvider frameSourceProvider, String source, int code) {
        SharedChecks.checkNotNull(frameSourceProvider, 0);
        // The subject is logged together with source before the map is built.
        MediaLogger.logSubject(subject, source, decode(56, 103, -4918));
        // The map is sized for the single entry that putEntry adds under the decoded key.
        HashMap<String, Object> map = MapFactory.newHashMap(1);
        ArrayUtil.putEntry(subject, decode(103, 121, -10090), map);
        // logEvent receives the subject only through this map and not as its own argument.
        frameSourceProvider.logEvent(decode(121, 144, -9618), source, map, code);
    }
}
