/*
 * Dispatches a string key and value to one of five settings. Four are static defaults on
 * EditDefaults, shared beyond this instance, and one is the stringValue field of this handler's
 * EditFields. Unknown keys and keys that only collide on hash fall through the switch and change
 * nothing.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StringSettingHandler extends Lambda implements Function2 {
    public final EditFields this$0;

    @Override
    public Object invoke(Object o, Object o2) {
        String key = (String) o;
        String value = (String) o2;
        SharedChecks.checkNotNullPair(key, value);
        // Each case compares the full key after the hash match; a key that collides on hash only
        // reaches the break and writes nothing.
        switch (key.hashCode()) {
            case -1542869117:
                if (key.equals(decode(57, 68, 24550))) {
                    // This assignment and the other EditDefaults writes change static values, so
                    // every reader of those defaults sees them, not only this EditFields.
                    EditDefaults.defaultTitle = value;
                    break;
                }
                break;
            case -1491543665:
                if (key.equals(decode(45, 57, 19192))) {
                    EditDefaults.defaultCaption = value;
                    break;
                }
                break;
            case -963638752:
                if (key.equals(decode(34, 45, 17775))) {
                    EditDefaults.defaultDescription = value;
                    break;
                }
                break;
            case -590203517:
                if (key.equals(decode(17, 34, 18740))) {
                    this.this$0.stringValue = value;
                    break;
                }
                break;
            case -90678284:
                if (key.equals(decode(0, 17, 22441))) {
                    EditDefaults.defaultTag = value;
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    private static short[] encoded = {22477, 22476, 22495, 22464, 22474, 22476, 22518, 22475, 22492, 22464, 22469, 22477, 22518, 22493, 22480, 22489, 22476, 18759, 18752, 18758, 18769, 18773, 18777, 18795, 18759, 18769, 18759, 18759, 18781, 18779, 18778, 18795, 18781, 18768, 17692, 17664, 17676, 17712, 17689, 17674, 17693, 17692, 17670, 17664, 17665, 19098, 19085, 19089, 19092, 19100, 19111, 19102, 19092, 19097, 19086, 19095, 19082, 24450, 24451, 24464, 24463, 24453, 24451, 24505, 24466, 24479, 24470, 24451};

    /**
     * Each key comes from its own consecutive slice of encoded, together covering 0 to 68, with a
     * separate lookup value for each slice.
     */
    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }

    public StringSettingHandler(EditFields editFields) {
        super(2);
        this.this$0 = editFields;
    }
}
