/*
 * Base for registries that keep child registries in a name-keyed map. findByName returns the
 * mapped child when one exists. Otherwise it builds a message from the requested name, adding a
 * fixed text when there is no index or the known keys when there is, and throws.
 */
package app.media;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseRegistry {

    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {-5212, -5246, -5223, -5227, -5228, -5168, -5244, -5217, -5168, -5225, -5227, -5244,
            -5168, -5218, -5217, -5218, -5155, -5227, -5240, -5223, -5245, -5244, -5227, -5218, -5244, -5168, -5223,
            -5218, -5248, -5243, -5244, -5168, -5161, -1143, -1152, -1138, -1056, -1087, -1078, -1077, -1138, -1087,
            -1088, -1086, -1065, -1138, -1082, -1073, -1059, -1138, -1062, -1082, -1077, -1059, -1077, -1138, -1081,
            -1088, -1058, -1061, -1062, -1059, -1132, -1138, -440, -434, -4153};
    public ArrayList entries;
    public Map index;
    public float weight;
    public long timestamp;

    /**
     * Starts with no index, no entries and timestamp 0; weight keeps its default of 0.0.
     */
    public BaseRegistry()
    {
        this.index = null;
        this.entries = null;
        this.timestamp = 0L;
    }

    // get registry with name
    public BaseRegistry findByName(String name)
    {
        // With a null index the lookup is skipped and the method goes straight to the error path.
        if (null != this.index)
        {
            BaseRegistry registry = (BaseRegistry)this.index.get(name);

            // A key mapped to null is treated the same as a missing key.
            if (null != registry) {
            return registry;
            }
        }

        StringBuilder builder = StringBuilders.newBuilder();
        builder.append(BaseRegistry.decode(0, 33, -5136));
        builder.append(name);
        builder.append(BaseRegistry.decode(33, 64, -1106));
        String message;
        if (this.index == null) {
            message = BaseRegistry.decode(64, 66, -493);
        } else {
            Iterator keys = IteratorHelper.keyIterator(this.index);
            String names = "";
            // Each pass rebuilds names from the previous text, a separator and the next key. After
            // the last key, the text is copied through appendText into a fresh builder. An empty
            // map leaves names as "".
            while (keys.hasNext()) {
                StringBuilder current = StringBuilders.builderOf(names);
                String separator = BaseRegistry.decode(66, 67, -4128);
                StringBuilder withSeparator = current.append(separator);
                names = StringBuilders.appendAll(CollectionFactory.nextElement(keys), separator, withSeparator);
                if (!keys.hasNext()) {
                    StringBuilder last = StringBuilders.newBuilder();
                    Base64TextUtils.appendText(last, names);
                    names = last.toString();
                }
            }
            message = AndroidUtils.joinWith(names, ArrayFiller.emptyBuilder());
        }

        // The method never returns on a miss; it always ends in this throw.
        throw ExceptionFactory.withMessage(message, builder);
    }
}
